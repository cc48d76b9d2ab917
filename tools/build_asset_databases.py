#!/usr/bin/env python3
"""Rebuilds the Room asset databases from their SQL sources (not part of the Maven build; the .db files are committed).

    python3 tools/build_asset_databases.py
reads src/main/assets-src/database/<Name>.sql and writes src/main/assets/database/<Name>.db.
(Without python: `sqlite3 src/main/assets/database/<Name>.db < src/main/assets-src/database/<Name>.sql` on a removed file.)
"""
import os
import sqlite3

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "assets-src", "database")
OUT = os.path.join(ROOT, "src", "main", "assets", "database")

os.makedirs(OUT, exist_ok=True)
for name in sorted(os.listdir(SRC)):
    if not name.endswith(".sql"):
        continue
    target = os.path.join(OUT, name[:-4] + ".db")
    if os.path.exists(target):
        os.remove(target)
    with open(os.path.join(SRC, name), encoding="utf-8") as f:
        sql = f.read()
    con = sqlite3.connect(target)
    con.executescript(sql)
    con.commit()
    con.execute("VACUUM")
    con.close()
    print("wrote", target)
