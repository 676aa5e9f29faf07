#!/bin/sh
# Unpacks the AAR libraries, puts their classes beside the app's and links all resources with
# Debian's aapt into one R for the app's three packages.
set -e
t=target
S=""; P=""
for a in $t/aar/*.aar; do
  d=${a%.aar}
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d $t/classes
  if [ -d "$d/res" ]; then
    # aapt 1 reads ids declared as <item type="id">, not as <id>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
    S="$S -S $d/res"
  fi
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  -A src/main/assets --extra-packages "${P#:}:com.ys.module:com.selviro.net" \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
