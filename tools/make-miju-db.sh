#!/bin/sh
# Rebuilds src/main/res/raw/miju, the database file the app copies on first start (db/DatabaseFileManager):
# a plain SQLite file holding an empty table for every @DatabaseTable class in domain/, with the columns
# ORMLite expects (TableUtils.getCreateTableStatements, Android SQLite type), and user_version 1
# (DatabaseHelper.DATABASE_VERSION). Needs JDK 11+ and python3; the jars come from the local Maven repository.
set -e
cd "$(dirname "$0")/.."
M2=${M2_REPO:-$HOME/.m2/repository}
CP=$M2/com/j256/ormlite/ormlite-core/4.48/ormlite-core-4.48.jar
CP=$CP:$M2/com/j256/ormlite/ormlite-android/4.48/ormlite-android-4.48.jar
CP=$CP:$(ls $M2/com/google/code/gson/gson/*/gson-*.jar | grep -v sources | tail -n 1)
TMP=$(mktemp -d)
trap 'rm -rf "$TMP"' EXIT

DOMAIN=src/main/java/com/quanonor/client/domain
FILES=$(grep -l '^@DatabaseTable' $DOMAIN/*.java | sort)
CLASSES=$(for f in $FILES; do echo "com.quanonor.client.domain.$(basename "$f" .java)"; done)

javac -nowarn -proc:none -encoding UTF-8 -cp "$CP" -sourcepath src/main/java -d "$TMP/classes" $FILES
java -cp "$TMP/classes:$CP" tools/MijuSchema.java "$TMP/schema.sql" $CLASSES > /dev/null

python3 - "$TMP/schema.sql" src/main/res/raw/miju <<'PY'
import os, sqlite3, sys
schema, target = sys.argv[1], sys.argv[2]
if os.path.exists(target):
    os.remove(target)
db = sqlite3.connect(target)
db.executescript(open(schema, encoding="utf-8").read())
db.execute("PRAGMA user_version = 1")
db.commit()
db.execute("VACUUM")
db.close()
PY
echo "wrote src/main/res/raw/miju ($(grep -c '^CREATE TABLE' "$TMP/schema.sql") tables)"
