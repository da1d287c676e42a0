#!/usr/bin/env python3
"""Writes build/resolved.txt (from build/resolve.py) into pom.xml as direct dependencies:
Maven cannot resolve the AndroidX graph itself, so each artifact is named with its real type
and a *:* exclusion (highest version wins, as in Gradle)."""
import re, os
here = os.path.dirname(os.path.abspath(__file__))
out = []
for line in open(os.path.join(here, "resolved.txt")):
    g, a, v, t = line.strip().split(":", 3)
    t, _, classifier = t.partition(":")
    if t not in ("aar", "jar"):
        continue
    typ = "\n      <type>aar</type>" if t == "aar" else ""
    if classifier:
        typ += f"\n      <classifier>{classifier}</classifier>"
    out.append(f"""    <dependency>
      <groupId>{g}</groupId>
      <artifactId>{a}</artifactId>
      <version>{v}</version>{typ}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>""")
pom = os.path.join(here, "..", "pom.xml")
text = open(pom).read()
text = re.sub(r"(<!-- BEGIN resolved[^\n]*\n).*?(<!-- END resolved)", lambda m: m.group(1) + "\n".join(out) + "\n" + m.group(2), text, flags=re.S)
open(pom, "w").write(text)
