#!/bin/bash
# Builds the app on Capacitor's Android library, links it with aapt and runs its Robolectric test.
set -e
t=target c=node_modules/@capacitor/android/capacitor/src/main
npm i --no-save --prefix . @capacitor/android@4.8.2
mkdir -p $t/aar $t/gen
d() { echo "<dependency><groupId>$1</groupId><artifactId>$2</artifactId><version>$3</version><type>${4-jar}</type></dependency>"; }
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>'
  d androidx.appcompat appcompat 1.4.2 aar
  d androidx.coordinatorlayout coordinatorlayout 1.2.0 aar
  d androidx.webkit webkit 1.4.0 aar
  d org.apache.cordova framework 10.1.1 aar
  d org.robolectric robolectric 4.18.1
  d org.robolectric android-all 14-robolectric-10818077
  d junit junit 4.13.2
  echo '</dependencies></project>'; } >$t/pom.xml
mvn -q -f $t/pom.xml dependency:copy-dependencies -DoutputDirectory=lib
for f in $t/lib/*.aar; do unzip -qo $f -d $t/aar/$(basename $f .aar); done
sed -i 's/<id name=/<item type="id" name=/' $t/aar/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -I $t/lib/android-all-*.jar -M src/main/AndroidManifest.xml \
  -S src/main/res -S $c/res $(printf " -S %s" $t/aar/*/res) -A src/main/assets -A $c/assets -F $t/app.apk -J $t/gen \
  --custom-package com.getcapacitor.android \
  --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/*/AndroidManifest.xml | paste -sd:)
cp=$(ls $t/lib/*.jar $t/aar/*/classes.jar | paste -sd:):src/test/resources:$t/classes
javac -d $t/classes -cp $cp $(find src $c/java $t/gen -name '*.java')
java -cp $cp org.junit.runner.JUnitCore com.galrarix.app.MainActivityTest
