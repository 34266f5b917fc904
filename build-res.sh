#!/usr/bin/env bash
# Unpacks the AAR dependencies, compiles the resources with Debian's aapt into R.java and
# target/resources.ap_, and writes the config that tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"
resdirs=() packages=()
for kind in main test; do
  out=$T/classes; [ "$kind" = test ] && out=$T/test-classes
  for aar in "$T"/aar/$kind/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      fi
    fi
    [ -f "$dir/classes.jar" ] && (cd "$out" && unzip -qo "$dir/classes.jar")
    if [ "$kind" = main ] && [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
      resdirs+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res \
  "${resdirs[@]}" -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.selnemex.kumarjewels
CONF
