/*
 * Android activity hosting the Capacitor bridge, adding nothing to BridgeActivity's inherited
 * behavior.
 */
package com.galrarix.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
