#!/bin/sh
# Run by exec-maven-plugin at generate-sources (working dir = the project root).
# Input : target/aar-files/<artifactId>.aar  (copied there by maven-dependency-plugin:copy)
#         $1 framework-res.apk, $2 the app's own extra R packages (colon-separated)
# Output: target/classes/**            (classes of every AAR's classes.jar, so javac + surefire see them)
#         target/generated-sources/r/  (R.java for the app package, $2 and every AAR package)
#         target/resources.ap_         (binary resources, assets + manifest, read by Robolectric)
set -eu
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
APP_PKGS=${2:-}
T=target
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # extract zip $1 into dir $2
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else a=$(cd "$(dirname "$1")" && pwd)/$(basename "$1"); (cd "$2" && jar xf "$a"); fi
}

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
SDIRS="-S src/main/res"     # app resources first: the first -S wins
PKGS=":$APP_PKGS"
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  d="$T/aar/$n"
  mkdir -p "$d"
  extract "$f" "$d"
  [ -f "$d/classes.jar" ] && extract "$d/classes.jar" "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    SDIRS="$SDIRS -S $d/res"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  PKGS="$PKGS:$pkg"
done
# Kotlin finds an AAR's top-level functions (e.g. core-ktx bundleOf) through its .kotlin_module
find "$T/classes" -path "$T/classes/META-INF/*" -type f ! -name "*.kotlin_module" -delete

# framework-res.apk is API 29: drop AAR resource folders qualified for API 30+ (-v30, -v31, ...)
find "$T/aar" -mindepth 3 -maxdepth 3 -type d -path '*/res/*' \
  | grep -E -- '-v(3[0-9]|[4-9][0-9])(-|$)' | xargs -r rm -rf

# AAPT2-only syntax in AAR values -> aapt v1 syntax:
#  <id name="x"/>                                   -> <item type="id" name="x"/>
#  <attr format="float" name="android:alpha"/>      -> <attr name="android:alpha"/>  (no format on framework attrs)
#  <dimen name="x">30%</dimen>                      -> <item name="x" type="dimen" format="fraction">30%</item>
#  <attr name="android:lStar"/> (API 31, core 1.7+) -> own attr android_lStar: R keeps the field
#                                                      ColorStateListItem_android_lStar, never set
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
  -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' \
  -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
  -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
  {} +
# aapt v1 needs @+id/x before a plain @id/x reference in the same file (AAPT2 does not):
# make every id reference in AAR layouts a @+id/ (defines the id if it is not there yet)
find "$T/aar" -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +


aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  $SDIRS \
  -A src/main/assets \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" \
  --extra-packages "${PKGS#:}"
