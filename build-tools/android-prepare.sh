#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after maven-dependency-plugin has copied every AAR to
# target/aars/ (compile and runtime scope) and target/aars-test/ (test only).
#  0. each X.aar is unzipped to X/ beside it; aapt2_compat.py fits its res to framework-res (API 29)
#  1. classes.jar (and libs/*.jar) of each AAR -> target/classes (test-only AARs -> target/test-classes)
#  2. aapt2 (Debian) compiles src/main/res and each AAR's res, and links them against
#     framework-res.apk, keeping the numbers the code holds (stable_ids.py):
#       R.java for the app and for each library package -> target/generated-sources/r
#       binary resources apk with the assets              -> target/resources.ap_
#  3. com/android/tools/test_config.properties -> target/test-classes (read by Robolectric)
# Usage: android-prepare.sh <basedir> <build-dir> <android-all.jar>
set -euo pipefail

BASE=$(cd "$1" && pwd)
T=$2
ANDROID_ALL_JAR=$3
AARS=$T/aars
AARS_TEST=$T/aars-test
RDIR=$T/generated-sources/r
APK=$T/resources.ap_
FLAT=$T/aapt2-flat
MANIFEST=$BASE/src/main/AndroidManifest.xml
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
HERE=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)

for tool in aapt2 aapt unzip; do
  command -v "$tool" >/dev/null || { echo "android-prepare: '$tool' missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "android-prepare: $FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

FW_ATTRS=$T/framework-attrs.txt
if [ ! -s "$FW_ATTRS" ] || [ "$FRAMEWORK" -nt "$FW_ATTRS" ]; then
  mkdir -p "$T"
  aapt dump resources "$FRAMEWORK" | grep -oE 'spec resource 0x[0-9a-f]+ android:attr/[A-Za-z0-9_]+' \
    | sed 's#.*android:attr/##' | sort -u > "$FW_ATTRS"
fi

# ---- 0. unzip the AARs ---------------------------------------------------------------------
fresh=()
for root in "$AARS" "$AARS_TEST"; do
  [ -d "$root" ] || continue
  for a in "$root"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
      fresh+=("$d")
    fi
  done
done
FW_API=$(aapt dump badging "$FRAMEWORK" | sed -n "s/^sdkVersion:'\([0-9]*\)'.*/\1/p")
[ ${#fresh[@]} -eq 0 ] || python3 "$HERE/aapt2_compat.py" fix "$FW_ATTRS" "$FW_API" "${fresh[@]}"

# ---- 1. AAR classes -------------------------------------------------------------------------
extract_classes() { # <aar-root> <dest>
  local root=$1 dest=$2 d j
  mkdir -p "$dest"
  [ -d "$root" ] || return 0
  for d in "$root"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$dest"   # keeps META-INF/*.kotlin_module, which kotlinc needs
    done
  done
}
extract_classes "$AARS" "$T/classes"
extract_classes "$AARS_TEST" "$T/test-classes"

# ---- 2. aapt2 -------------------------------------------------------------------------------
inputs=("$BASE/src/main/res" "$MANIFEST" "$AARS" "$HERE" "$BASE/src/main/java")
[ -d "$BASE/src/main/assets" ] && inputs+=("$BASE/src/main/assets")
if [ -f "$APK" ] && [ -d "$RDIR" ] && [ -z "$(find "${inputs[@]}" -newer "$APK" -print -quit)" ]; then
  echo "android-prepare: resources up to date"
else
  mkdir -p "$FLAT"
  overlays=()
  pkgs=()
  for d in "$AARS"/*/; do
    d=${d%/}
    [ -f "$d/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      z=$FLAT/$(basename "$d").zip
      [ -f "$z" ] && [ "$z" -nt "$d" ] || aapt2 compile --dir "$d/res" -o "$z"
      overlays+=(-R "$z")
    fi
    # an R class for every library that has resources or a non-empty R.txt, as AGP gives them
    if [ -n "$pkg" ] && { [ -d "$d/res" ] || [ -s "$d/R.txt" ]; }; then
      pkgs+=("$pkg")
    fi
  done
  rm -f "$FLAT/app.zip"
  aapt2 compile --dir "$BASE/src/main/res" -o "$FLAT/app.zip"
  python3 "$HERE/stable_ids.py" "$PACKAGE" "$BASE/src/main/java" "$T/stable-ids.txt"
  asset_args=()
  [ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
  extra=$(IFS=:; echo "${pkgs[*]}")
  rm -rf "$RDIR"; mkdir -p "$RDIR"
  rm -f "$APK"
  # the libraries are overlays in turn; the app's resources come last and win
  aapt2 link -o "$APK" -I "$FRAMEWORK" --manifest "$MANIFEST" --java "$RDIR" \
    --auto-add-overlay --no-version-vectors --stable-ids "$T/stable-ids.txt" \
    ${extra:+--extra-packages "$extra"} "${asset_args[@]}" "${overlays[@]}" -R "$FLAT/app.zip"
  cat "$AARS"/*/.aapt2-dropped 2>/dev/null | sort -u > "$T/aapt2-dropped.txt" || true
  python3 "$HERE/aapt2_compat.py" patch "$T/aapt2-dropped.txt" "$ANDROID_ALL_JAR" "$RDIR"
  touch "$APK"
fi

# ---- 3. Robolectric build-system config -----------------------------------------------------
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
EOT
echo "android-prepare: apk $(stat -c %s "$APK") bytes"
