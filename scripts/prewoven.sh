#!/usr/bin/env bash
# Some first-commit classes were woven by hand (they call an aspect's aspectOf() themselves); ajc must
# not advise them a second time. Before ajc runs, this keeps their compiled classes in $PREWOVEN_DIR;
# after it, the build copies them back over ajc's output (maven-resources-plugin, process-classes).
set -euo pipefail
: "${SRC_DIR:?}" "${CLASSES_DIR:?}" "${PREWOVEN_DIR:?}"
rm -rf "$PREWOVEN_DIR"
mkdir -p "$PREWOVEN_DIR"
cd "$SRC_DIR"
grep -rl --include='*.java' '\.aspectOf()' . | grep -v '/aop/' | while read -r src; do
  cls=${src%.java}.class
  mkdir -p "$PREWOVEN_DIR/$(dirname "$cls")"
  cp "$CLASSES_DIR/$cls" "$PREWOVEN_DIR/$cls"
done
