set -e
# Unpacks each AAR given into target/aar/N (numbered: two AARs may share a file name), then runs
# aapt over the app's res and every AAR's res: R.java for the app and, with --extra-packages, for
# each AAR's own package, and target/resources.ap_ (resources and assets) for Robolectric.
T=$PWD/target S= P= n=0
rm -rf $T/aar
for a; do
  n=$((n+1)); d=$T/aar/$n; mkdir -p $d; (cd $d && jar xf $a)
  [ -d $d/res ] && S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages $P
