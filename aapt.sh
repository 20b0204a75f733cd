#!/bin/sh
# Unpacks the libraries' aars (copied to target/aar by Maven), puts their classes into
# target/classes as an APK carries them, and compiles the app's and the libraries' resources
# with aapt into R classes and target/resources.ap_, which Robolectric loads.
set -e
cd target
rm -rf aar-unpacked
mkdir -p aar-unpacked classes generated-sources/r
res=""
packages=""
for aar in aar/*.aar; do
    dir=aar-unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'; fi
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F resources.ap_
