#!/usr/bin/env bash
# aapt.sh <project root> <unpacked AARs dir> <module target dir> <app package> [more own packages, colon-separated]
# Links the app's resources (src/main/res) with every AAR's resources using Debian's aapt (v1) against the
# Android 10 framework-res.apk, and writes:
#   <target>/generated-sources/r/<pkg>/R.java  for the app package, the extra own packages and every library
#                                              package with resources, unless the sources already hold its R.java
#   <target>/android/resources.ap_             compiled resources (resources.arsc + binary XML + assets)
#   <target>/android/AndroidManifest.xml       the manifest Robolectric reads (library manifests are not merged)
#   <target>/android/assets/                   merged assets (app first, then AARs)
set -euo pipefail
root=$(cd "$1" && pwd)
aars=$(cd "$2" && pwd)
target=$3
pkg=$4
own=${5:-}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
shim_src=$root/build/framework-shim
gen=$target/generated-sources/r
out=$target/android
rm -rf "$gen" "$out"
mkdir -p "$gen" "$out/assets"

res=(-S "$root/src/main/res")
extra=()
[ -n "$own" ] && extra+=(${own//:/ })
shopt -s nullglob
# Library resource folders follow the app's: with aapt v1 the first -S wins on a clash.
for d in "$aars"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$out/assets/"
  # a library whose R.txt is not empty reads its own R class: generate one for its package,
  # unless the project's sources already hold that R class (its ids are pinned in res/values/public.xml)
  if [ -s "$d/R.txt" ]; then
    lib=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$lib" ] && [ "$lib" != "$pkg" ] && [ ! -f "$root/src/main/java/${lib//.//}/R.java" ] && extra+=("$lib")
  fi
done
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$out/assets/"
cp "$root/src/main/AndroidManifest.xml" "$out/AndroidManifest.xml"

# framework attributes newer than Android 10 (see framework-shim/), as a second "android" package
aapt package -f -x -M "$shim_src/AndroidManifest.xml" -S "$shim_src/res" -F "$out/framework-shim.apk"

extra_list=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$out/AndroidManifest.xml" \
  -I "$framework" -I "$out/framework-shim.apk" \
  "${res[@]}" \
  -A "$out/assets" \
  -J "$gen" \
  --custom-package "$pkg" \
  --extra-packages "$extra_list" \
  -F "$out/resources.ap_" 2> >(grep -v -e 'entry count inconsistent' -e 'is beyond type entryCount' >&2)
echo "aapt: R for $pkg and $(echo "$extra_list" | tr ':' '\n' | wc -l) more packages; $(( ${#res[@]} / 2 )) res folders"
