# Prepares the build: the sources less build/excluded.txt, the AARs' classes, and R from
# src/main/res plus every library's (sanitized) res through Debian's aapt.
set -e
T=target
B=build
[ -n "$(ls -A $T/aar-classes 2>/dev/null)" ] || rm -rf $T/aar
mkdir -p $T/aar $T/aar-classes $T/generated-sources/r $T/res-out
# src/main/java less the exclusion list (paths relative to src/main/java, '#' starts a comment)
rm -rf $T/main-src
python3 - <<'PY'
import os, shutil
out = set()
for line in open('build/excluded.txt', encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line:
        if not os.path.exists(os.path.join('src/main/java', line)):
            raise SystemExit('build/excluded.txt names a missing file: ' + line)
        out.add(line)
for root, _, files in os.walk('src/main/java'):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), 'src/main/java')
        if rel not in out:
            dst = os.path.join('target/main-src', rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy(os.path.join(root, f), dst)
PY
for f in $T/aars/*.aar; do n=$(basename $f .aar); if [ ! -d $T/aar/$n ]; then mkdir -p $T/aar/$n; (cd $T/aar/$n && unzip -q -o ../../aars/$n.aar 'classes.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true); if [ -f $T/aar/$n/classes.jar ]; then unzip -q -o -d $T/aar-classes $T/aar/$n/classes.jar -x "META-INF/MANIFEST.MF" || true; fi; fi; done
# target/classes starts each build as the AARs classes alone (hard links): kapt reads it, and Dagger
# makes no factory that an earlier build left there
rm -rf $T/classes
cp -al $T/aar-classes $T/classes
rm -rf $T/san $T/generated-sources/r
mkdir -p $T/generated-sources/r
S=""; for d in $T/aar/*/; do n=$(basename $d); if [ -d $d/res ]; then python3 $B/sanitize.py $d/res $T/san/$n; [ -d $T/san/$n ] && S="$S -S $T/san/$n"; fi; done
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S --auto-add-overlay --non-constant-id -I /usr/share/android-framework-res/framework-res.apk -F $T/res-out/resources.ap_ --output-text-symbols $T/res-out
python3 $B/gen-r.py $T/res-out/R.txt $T/generated-sources/r $T/aar/*/
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/res-out/resources.ap_
android_custom_package=com.norvilio.reg.spid35app
EOP
for f in $T/test-aars/*.aar; do [ -f "$f" ] && [ ! -f $T/aars/$(basename $f) ] || continue; unzip -q -o -p $f classes.jar > $T/tmp-classes.jar && unzip -q -o -d $T/test-classes $T/tmp-classes.jar -x "META-INF/MANIFEST.MF" || true; done
