#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that Maven copied (their jars onto the class path,
# test-only ones onto the test class path) and has Debian's aapt make R for the app and every library
# package, and the resources apk that Robolectric reads.
set -euo pipefail
t=target; args=(-S src/main/res); pkgs=()
for aar in $t/aars-test/*.aar; do
  n=$(basename "$aar" .aar); d=$t/aar/$n; out=$t/test-classes
  rm -rf "$d"; mkdir -p "$d" $out; unzip -qo "$aar" -d "$d"
  if [ -e $t/aars/$n.aar ]; then
    out=$t/classes
    [ -d "$d/res" ] && [[ $n != support-compat* ]] && args+=(-S "$d/res")
    [ -d "$d/assets" ] && args+=(-A "$d/assets")
    pkgs+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2))
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_
