#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources:  android-build.sh <basedir> <build dir> <app package>
# Input : <build>/aar/main/*.aar and <build>/aar/test/*.aar (copied by maven-dependency-plugin copy-dependencies)
# Output: AAR classes in <build>/classes (test-only AARs in <build>/test-classes),
#         R.java for the app + every library package in <build>/generated-sources/r (aapt v1, same ids),
#         <build>/resources.ap_ (resources.arsc + compiled xml), and
#         <build>/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

extract() { # <aar dir> <dest>
  local d=$1 dest=$2 j
  [ -f "$d/classes.jar" ] && unzip -o -q "$d/classes.jar" -d "$dest" -x 'META-INF/MANIFEST.MF'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -o -q "$j" -d "$dest" -x 'META-INF/MANIFEST.MF'; done
  return 0
}

unpack_all() { # <dir with .aar files>: each x.aar -> <dir>/x/
  local a
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    rm -rf "${a%.aar}"; mkdir -p "${a%.aar}"
    unzip -q -o "$a" -d "${a%.aar}" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 2>/dev/null || [ $? -eq 11 ]
  done
}
# aapt2-only syntax that aapt v1 rejects, in the libraries' compiled values:
#  <id name="x"/>                                  -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  <attr format="dimension" name="android:foo"/>   -> <attr name="android:foo"/>   ("Attribute android:foo has already been defined")
#  layouts: ="@id/x" -> ="@+id/x"                 (aapt v1 has no forward references: "No resource found that matches")
sanitize() { # <res dir>
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
  # forward references to ids declared later in the same layout ("No resource found ... @id/x") -> @+id/x
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'
}
unpack_all "$T/aar/main"
[ -d "$T/aar/test" ] && unpack_all "$T/aar/test"

RES=(); PKGS=()
while IFS= read -r m; do
  d=$(dirname "$m")
  extract "$d" "$T/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    sanitize "$d/res"
    RES+=(-S "$d/res")
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done < <(find "$T/aar/main" -name AndroidManifest.xml 2>/dev/null | sort)

if [ -d "$T/aar/test" ]; then
  while IFS= read -r m; do extract "$(dirname "$m")" "$T/test-classes"; done \
    < <(find "$T/aar/test" -name AndroidManifest.xml | sort)
fi

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
# bundled packages whose code reads the app's resources through their own R
EXTRA="$EXTRA:com.velvaren.adsdk"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-crunch \
  --min-sdk-version 21 --target-sdk-version 34 --version-code 1 --version-name 1.0 \
  --extra-packages "$EXTRA" \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-build: ${#PKGS[@]} library res dirs, R for $APP_PKG:$EXTRA"
