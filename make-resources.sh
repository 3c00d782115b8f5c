#!/bin/sh
# Run at generate-sources: fetches the Android libraries (their POMs leave out the AARs' type, so
# Maven can't resolve them), makes R with aapt, and puts R and their classes in target/classes.
set -e
mkdir -p target/libs
cd target
for lib in androidx.activity:activity:1.2.4:aar androidx.annotation:annotation-experimental:1.1.0:aar \
  androidx.appcompat:appcompat:1.3.1:aar androidx.appcompat:appcompat-resources:1.3.1:aar \
  androidx.arch.core:core-runtime:2.1.0:aar androidx.cardview:cardview:1.0.0:aar \
  androidx.constraintlayout:constraintlayout:2.0.1:aar \
  androidx.coordinatorlayout:coordinatorlayout:1.1.0:aar androidx.core:core:1.6.0:aar \
  androidx.cursoradapter:cursoradapter:1.0.0:aar androidx.customview:customview:1.0.0:aar \
  androidx.drawerlayout:drawerlayout:1.0.0:aar androidx.fragment:fragment:1.3.6:aar \
  androidx.interpolator:interpolator:1.0.0:aar \
  androidx.lifecycle:lifecycle-livedata-core:2.3.1:aar \
  androidx.lifecycle:lifecycle-runtime:2.3.1:aar androidx.lifecycle:lifecycle-viewmodel:2.3.1:aar \
  androidx.lifecycle:lifecycle-viewmodel-savedstate:2.3.1:aar androidx.loader:loader:1.0.0:aar \
  androidx.recyclerview:recyclerview:1.1.0:aar androidx.savedstate:savedstate:1.1.0:aar \
  androidx.transition:transition:1.2.0:aar androidx.vectordrawable:vectordrawable:1.1.0:aar \
  androidx.vectordrawable:vectordrawable-animated:1.1.0:aar \
  androidx.versionedparcelable:versionedparcelable:1.1.1:aar \
  androidx.viewpager:viewpager:1.0.0:aar androidx.viewpager2:viewpager2:1.0.0:aar \
  com.google.android.material:material:1.4.0:aar androidx.test:monitor:1.8.0:aar \
  androidx.annotation:annotation:1.2.0:jar androidx.arch.core:core-common:2.1.0:jar \
  androidx.collection:collection:1.1.0:jar \
  androidx.constraintlayout:constraintlayout-solver:2.0.1:jar \
  androidx.lifecycle:lifecycle-common:2.3.1:jar; do
  set -- $(echo $lib | tr : ' ')
  [ -f libs/$2-$3.$4 ] || mvn -q org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy -Dartifact=$lib -DoutputDirectory=libs
done
rm -rf aar gen
mkdir -p aar gen classes
res= packages=
for lib in libs/*; do
  case $lib in
    *.jar) unzip -qo $lib -d classes ;;
    *.aar)
      dir=aar/$(basename $lib .aar)
      unzip -qo $lib -d $dir
      [ -f $dir/classes.jar ] && unzip -qo $dir/classes.jar -d classes
      packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
      [ -d $dir/res ] && res="$res -S $dir/res" ;;
  esac
done
# aapt v1 takes the AARs' XML only after these three rewrites.
find aar -path '*/res/*' -name '*.xml' | xargs sed -i -E \
  's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/<id name=/<item type="id" name=/g; s/"@id\//"@+id\//g'
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J gen --extra-packages ${packages#:} -F resources.apk
javac -nowarn -d classes $(find gen -name R.java)
