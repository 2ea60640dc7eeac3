#!/usr/bin/env bash
# Resource step of the build (run by Maven in generate-sources with the build directory, target/):
# unpacks the aars that dependency:copy-dependencies put in target/aars, puts their classes on the
# classpath, compiles src/main/res with the aars' res/ into target/resources.apk with Debian's
# aapt, writes R classes for the aar packages and hands the apk to Robolectric.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$root/target}
rm -rf "$t/aar" "$t/generated-sources/aapt"
mkdir -p "$t/aar" "$t/classes/com/android/tools" "$t/generated-sources/aapt"
res=(-S "$root/src/main/res")
pkgs=()
for a in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$t/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 rejects <id name="..."/>; it takes the same id as an item.
    find "$d/res" -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
# git keeps no empty folder: without assets of its own the project gets an empty one in target/.
assets=$root/src/main/assets
[ -d "$assets" ] || { assets=$t/assets; mkdir -p "$assets"; }
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" -A "$assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$t/generated-sources/aapt" -F "$t/resources.apk"
# The app package's R is the project's own (src/main/java/com/evvodex/mhxjjksc/btgo/R.java).
rm -f "$t/generated-sources/aapt/com/evvodex/mhxjjksc/btgo/R.java"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_custom_package=com.evvodex.mhxjjksc.btgo
PROPS
