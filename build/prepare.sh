#!/usr/bin/env bash
# Run by Maven (antrun, initialize): puts the AARs' classes on the class paths, links the app's and
# the AARs' resources with Debian's aapt into R.java and target/resources.ap_, and writes the file
# by which Robolectric finds them.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 aar, $2 destination of its classes
  local tmp; tmp=$(mktemp -d)
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' -d "$2" >/dev/null
  done
  rm -rf "$tmp"
}

mkdir -p $T/classes $T/test-classes
# The app's own classes are always compiled afresh (stale ones beside the libraries would clash).
rm -rf $T/classes/unnamed $T/classes/com/valratra
if [ ! -f $T/aars/.unpacked ]; then
  for a in $T/aars/main/*.aar; do unpack "$a" $T/classes; done
  for a in $T/aars/test/*.aar; do
    [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" $T/test-classes
  done
  touch $T/aars/.unpacked
fi

# Resources: every main AAR's res/, rewritten where aapt1 can't read it.
if [ ! -f $T/resources.ap_ ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml -newer $T/resources.ap_ 2>/dev/null)" ]; then
  rm -rf $T/aar-res $T/generated-sources/r; mkdir -p $T/aar-res $T/generated-sources/r
  args=(); pkgs=()
  for a in $T/aars/main/*.aar; do
    d=$T/aar-res/$(basename "$a" .aar)
    unzip -q -o "$a" 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ "$pkg" != androidx.viewpager ] && pkgs+=("$pkg")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      find "$d/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#[[:space:]]android:lStar="[^"]*"##g' -e 's#<attr name="android:lStar"[^>]*/>##g' \
        -e 's#<item name="android:lStar">[^<]*</item>##g' {} +
      args+=(-S "$d/res")
    fi
  done
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
fi
mkdir -p $T/android-test-config/com/android/tools
cat > $T/android-test-config/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.valratra.posinvent
EOF
