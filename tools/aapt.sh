#!/usr/bin/env bash
# Makes R.java and the resource apk with Debian's aapt 1, and puts the classes of the AARs that
# maven-dependency-plugin copied to target/aars on the class path (target/classes, target/test-classes).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r" "$T/aapt"
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/aapt/assets" "$T/classes" "$T/test-classes"

unpack_classes() { # jar, destination
  unzip -qo "$1" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
    'module-info.class' 'META-INF/versions/*' -d "$2" 2>/dev/null || true
}

RES_ARGS=(-S src/main/res)
PKGS=()
for scope in main test; do
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  for aar in "$T"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-x/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unpack_classes "$d/classes.jar" "$dest"
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unpack_classes "$j" "$dest"; done
    [ "$scope" = main ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt 1 patches: <id/> tags, android: attrs redeclared with a format, forward @id references
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      RES_ARGS+=(-S "$d/res")
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done

cp src/main/AndroidManifest.xml "$T/aapt/AndroidManifest.xml"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/aapt/assets/"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M "$T/aapt/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" -A "$T/aapt/assets" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/aapt/resources.ap_"
