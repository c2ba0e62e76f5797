#!/bin/bash
# Run by the pom (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# copied the AARs to target/aar (main) and target/aar-test (test scope).
#  1. unpacks each AAR and puts its classes.jar + libs/*.jar contents into target/classes
#     (test AARs: target/test-classes), where javac and surefire see them;
#  2. runs Debian's aapt on src/main/res + every AAR's res/ -> target/resources.ap_ and
#     R.java (app package, EXTRA_APP_PACKAGES, and each AAR package) in target/generated-sources/r;
#  3. compiles those R classes into target/classes. They are not a source root: the hand-made R
#     files in src/main/java have the same paths and stay out of the compile by name.
# Usage: android-prep.sh BASEDIR BUILDDIR EXTRA_APP_PACKAGES(colon-separated)
set -euo pipefail
shopt -s nullglob
base=$1 build=$2 extra=$3
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for t in aapt unzip javac; do command -v $t >/dev/null || missing=1; done
[ -z "${missing:-}" ] && [ -f "$fw" ] || {
  echo "android-prep.sh: needs aapt, unzip, javac, $fw: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

unpack() { # unpack AARDIR CLASSESDIR
  for aar in "$1"/*.aar; do
    d=${aar%.aar}; rm -rf "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
}
rm -rf "$build/generated-sources/r"
mkdir -p "$build/classes" "$build/test-classes" "$build/generated-sources/r"
unpack "$build/aar" "$build/classes"
if [ -d "$build/aar-test" ]; then unpack "$build/aar-test" "$build/test-classes"; fi

res=(-S "$base/src/main/res")      # first -S wins: app resources override the libraries'
pkgs=$extra
for d in "$build"/aar/*/; do
  if [ -d "$d/res" ]; then res+=(-S "${d}res"); fi
  # an AAR whose code uses its own R (non-empty R.txt) needs an R class in its manifest's package
  if [ -s "$d/R.txt" ]; then pkgs+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; fi
done
pkgs=$(tr : '\n' <<<"$pkgs" | sed '/^$/d' | sort -u | paste -sd:)   # two AARs may share a package
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" "${res[@]}" -A "$base/src/main/assets" \
  --extra-packages "$pkgs" \
  -J "$build/generated-sources/r" \
  -F "$build/resources.ap_"
find "$build/generated-sources/r" -name R.java > "$build/r-sources.txt"
javac -nowarn --release 8 -encoding UTF-8 -d "$build/classes" @"$build/r-sources.txt"
