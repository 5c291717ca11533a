#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (classes.jar into the class folders, res/ for
# aapt) and makes R and target/resources.ap_ with Debian's aapt. Argument: framework-res.apk.
set -euo pipefail
t=target; res=(); pkgs=()
unpack() { # $1 aar, $2 class folder
  local d=$t/aar/x/$(basename "$1" .aar)
  rm -rf "$d"; mkdir -p "$d" "$2"; unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  if [ -d "$d/res" ]; then
    { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
    res+=(-S "$d/res"); pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
}
for a in $t/aar/main/*.aar; do unpack "$a" $t/classes; done
for a in $t/aar/test/*.aar; do [ -f "$t/aar/main/$(basename "$a")" ] || unpack "$a" $t/test-classes; done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
