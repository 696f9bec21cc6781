#!/usr/bin/env bash
# Build step run from the pom (generate-sources): unpacks the AARs, puts each classes.jar
# on the class path (target/classes), readies each AAR's res/ for Debian's aapt v1 and
# makes R (app and library packages) and the resource package target/resources.ap_.
set -euo pipefail
T=target
rm -rf "$T/aars" "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/aars" "$T/aar-res" "$T/generated-sources/r"
for a in "$T"/aar-files/*.aar; do
  unzip -qo "$a" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$T/aars/$(basename "$a" .aar)" || true
done
res=(-S src/main/res)
pkgs=()
for d in "$T"/aars/*/; do
  n=$(basename "$d")
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF'
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/aar-res/$n"
    find "$T/aar-res/$n" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$T/aar-res/$n" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$T/aar-res/$n")
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
pkgs+=(com.pelleza.link)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "$extra"
