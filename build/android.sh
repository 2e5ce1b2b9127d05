#!/usr/bin/env bash
# Unpacks the library aars (classes.jar into the class folders, res for aapt) and makes R and the
# resource apk with aapt. Run by Maven in generate-sources; $1 is the framework-res.apk to link against.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$1" ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
t=target
res=(); pkgs=()
for scope in main test; do
  classes=$t/classes; [ $scope = test ] && classes=$t/test-classes
  mkdir -p "$classes"
  for aar in $t/aars/$scope/*.aar; do
    name=$(basename "$aar" .aar)
    [ $scope = test ] && [ -f "$t/aars/main/$name.aar" ] && continue
    dir=$t/aars/unpacked/$name
    if [ ! -d "$dir" ]; then mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x "META-INF/*" 2>/dev/null || true
    if [ $scope = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res+=(-S "$dir/res")
      pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done
mkdir -p $t/generated-sources/r
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" -S src/main/res "${res[@]}" \
  "${assets[@]}" --extra-packages "$extra" -J $t/generated-sources/r -F $t/app.ap_
