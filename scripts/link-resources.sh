#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): unpacks each AAR, puts its classes on the class path
# (target/classes), links the app's and the libraries' resources with aapt into R.java files and a
# resource apk, and writes the config through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD; aars=target/aars
mkdir -p target/classes target/generated-sources/r target/assets target/test-classes/com/android/tools
res=(-S src/main/res); packages=()
for f in target/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar)
  [ -d "$d" ] && continue
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
  # Debian's aapt 1 reads neither <id> tags nor a format on an android: attribute, and wants a
  # forward id reference as @+id.
  if [ -f "$d/res/values/values.xml" ]; then
    sed -i -E -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' "$d/res/values/values.xml"
  fi
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
done
for d in "$aars"/*/; do
  name=$(basename "$d")
  if [ -f "$d/classes.jar" ] && [ "$name" != monitor ] && [ ! -f "target/classes/.aar-$name" ]; then
    (cd target/classes && unzip -qo "$top/$d/classes.jar" && touch ".aar-$name")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<CFG
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.ap_
android_merged_assets=$top/target/assets
android_custom_package=com.jalronor.tikfans
CFG
