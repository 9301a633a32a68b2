#!/bin/bash
# Build step (called by pom.xml): unpacks each AAR given as a class path, puts its classes in
# target/classes, then runs aapt over the app's and the AARs' resources, which makes R and
# target/resources.ap_ (the apk Robolectric reads).
set -e
out=target/aar
rm -rf $out && mkdir -p $out target/classes target/generated-sources/r
res=() pkgs=()
IFS=: read -ra aars <<< "$1"
for aar in "${aars[@]}"; do
  dir=$out/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
  done
  if [ -d "$dir/res" ]; then
    # aapt 1 takes no <id> tag in values files.
    find "$dir/res" -name '*.xml' -exec sed -i 's#<id name=#<item type="id" name=#g' {} +
    res+=(-S "$dir/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J target/generated-sources/r -F target/resources.ap_ 2> >(grep -v 'entry index' >&2)
