#!/usr/bin/env python3
"""Resolves the Android dependency graph the way Gradle would (module metadata first, then POM;
highest version wins) and prints one line per artifact: group:artifact:version:type.
Maven cannot do this for AndroidX (see README); the result is pasted into pom.xml as direct
dependencies. Usage: build/resolve.py build/roots.txt > build/resolved.txt"""
import json, os, re, sys, urllib.request, concurrent.futures as cf
import xml.etree.ElementTree as ET

REPO = os.environ.get("MAVEN_REPO_URL", "https://repo.maven.apache.org/maven2")
CACHE = os.path.expanduser("~/.cache/resolve-py")

def fetch(path):
    f = os.path.join(CACHE, path)
    if os.path.exists(f):
        return open(f, "rb").read() or None
    os.makedirs(os.path.dirname(f), exist_ok=True)
    try:
        data = urllib.request.urlopen(f"{REPO}/{path}", timeout=60).read()
    except Exception:
        data = b""
    open(f, "wb").write(data)
    return data or None

def vkey(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ""))
        else:
            m = re.match(r"([a-zA-Z]+)(\d*)", p)
            rank = {"alpha": 0, "beta": 0, "rc": 0, "dev": -1}.get(m.group(1).lower() if m else p, 1)
            key.append((rank, int(m.group(2)) if m and m.group(2) else 0, p))
    return key

def clean(v):
    if not v:
        return None
    v = v.strip()
    if v[0] in "[(":
        lo = v[1:-1].split(",")[0].strip()
        return lo or v[1:-1].split(",")[-1].strip()
    return v

def gpath(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"

NS = {"m": "http://maven.apache.org/POM/4.0.0"}

def pom_info(g, a, v, depth=0):
    data = fetch(gpath(g, a, v, "pom"))
    if not data:
        return None
    root = ET.fromstring(data)
    def t(el, name):
        x = el.find(f"m:{name}", NS)
        return x.text.strip() if x is not None and x.text else None
    props = {"project.version": v, "pom.version": v, "project.groupId": g}
    pe = root.find("m:properties", NS)
    if pe is not None:
        for c in pe:
            props[c.tag.split("}")[1]] = (c.text or "").strip()
    managed = {}
    parent = root.find("m:parent", NS)
    if parent is not None and depth < 5:
        pi = pom_info(t(parent, "groupId"), t(parent, "artifactId"), t(parent, "version"), depth + 1)
        if pi:
            for k, val in pi["props"].items():
                props.setdefault(k, val)
            managed.update(pi["managed"])
        props.setdefault("project.parent.version", t(parent, "version"))
    def sub(s):
        if s is None:
            return None
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s
    dm = root.find("m:dependencyManagement/m:dependencies", NS)
    if dm is not None:
        for d in dm.findall("m:dependency", NS):
            if t(d, "scope") == "import":
                bi = pom_info(sub(t(d, "groupId")), sub(t(d, "artifactId")), sub(t(d, "version")), depth + 1)
                if bi:
                    for k, val in bi["managed"].items():
                        managed.setdefault(k, val)
            else:
                managed[(sub(t(d, "groupId")), sub(t(d, "artifactId")))] = sub(t(d, "version"))
    deps = []
    de = root.find("m:dependencies", NS)
    if de is not None:
        for d in de.findall("m:dependency", NS):
            if t(d, "optional") == "true" or t(d, "scope") in ("test", "provided", "system"):
                continue
            dg, da = sub(t(d, "groupId")), sub(t(d, "artifactId"))
            dv = sub(t(d, "version")) or managed.get((dg, da))
            deps.append((dg, da, clean(dv), sub(t(d, "type")) or "jar", sub(t(d, "classifier"))))
    return {"props": props, "managed": managed, "deps": deps, "packaging": sub(t(root, "packaging")) or "jar"}

def pick_variant(mod):
    best = None
    for var in mod.get("variants", []):
        at = var.get("attributes", {})
        if at.get("org.gradle.usage") not in ("java-runtime", "java-api"):
            continue
        if at.get("org.gradle.category", "library") != "library":
            continue
        if at.get("org.gradle.docstype"):
            continue
        plat = at.get("org.jetbrains.kotlin.platform.type")
        if plat not in (None, "androidJvm", "jvm"):
            continue
        score = (plat == "androidJvm") * 4 + (plat == "jvm") * 1 + (at.get("org.gradle.usage") == "java-runtime") * 2
        if "environment" in str(at) and at.get("org.gradle.jvm.environment") not in (None, "android"):
            score -= 3
        if at.get("org.gradle.jvm.environment") == "android":
            score += 4
        if "debug" in var.get("name", "").lower():
            score -= 1
        if best is None or score > best[0]:
            best = (score, var)
    return best[1] if best else None

def info(g, a, v):
    """-> (deps, constraints, type, redirect)"""
    data = fetch(gpath(g, a, v, "module"))
    if data:
        mod = json.loads(data)
        var = pick_variant(mod)
        if var is not None:
            if "available-at" in var:
                r = var["available-at"]
                return [], [], None, (r["group"], r["module"], r["version"])
            deps = []
            for d in var.get("dependencies", []):
                ver = d.get("version", {})
                dv = ver.get("strictly") or ver.get("requires") or ver.get("prefer")
                deps.append((d["group"], d["module"], clean(dv), None, None))
            cons = []
            for d in var.get("dependencyConstraints", []):
                ver = d.get("version", {})
                dv = ver.get("strictly") or ver.get("requires") or ver.get("prefer")
                if dv:
                    cons.append((d["group"], d["module"], clean(dv)))
            files = var.get("files", [])
            typ = None
            if files:
                n = files[0]["name"]
                typ = "aar" if n.endswith(".aar") else "jar"
                if n.startswith(f"{a}-{v}-"):
                    typ = typ + ":" + n[len(f"{a}-{v}-"):].rsplit(".", 1)[0]
            else:
                typ = "none"
            return deps, cons, typ, None
    pi = pom_info(g, a, v)
    if pi is None:
        return [], [], "missing", None
    pk = pi["packaging"]
    typ = "aar" if pk == "aar" else ("pom" if pk == "pom" else "jar")
    if typ == "pom" and not fetch_head(g, a, v):
        typ = "none"
    return pi["deps"], [], typ, None

def fetch_head(g, a, v):
    return fetch(gpath(g, a, v, "jar")) is not None

def main():
    roots = []
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if line:
            roots.append(tuple(line.split(":")))
    chosen = {}   # (g,a) -> version
    typ = {}
    cons = {}
    excluded = set(l.strip() for l in open(sys.argv[2])) if len(sys.argv) > 2 else set()
    queue = [(r[0], r[1], r[2]) for r in roots]
    forced = {(r[0], r[1]): r[2] for r in roots if len(r) > 3 and r[3] == "force"}
    seen = set()
    pool = cf.ThreadPoolExecutor(16)
    while queue:
        batch = []
        for g, a, v in queue:
            if f"{g}:{a}" in excluded or not v:
                continue
            if (g, a) in forced:
                v = forced[(g, a)]
            cur = chosen.get((g, a))
            if cur and vkey(cur) >= vkey(v):
                continue
            c = cons.get((g, a))
            if c and vkey(c) > vkey(v) and (g, a) not in forced:
                v = c
            chosen[(g, a)] = v
            if (g, a, v) not in seen:
                seen.add((g, a, v))
                batch.append((g, a, v))
        queue = []
        for (g, a, v), res in zip(batch, pool.map(lambda x: info(*x), batch)):
            deps, cs, t, redirect = res
            typ[(g, a, v)] = t
            if redirect:
                queue.append(redirect)
            for d in deps:
                queue.append((d[0], d[1], d[2]))
            for cg, ca, cv in cs:
                if not cons.get((cg, ca)) or vkey(cons[(cg, ca)]) < vkey(cv):
                    cons[(cg, ca)] = cv
                if (cg, ca) in chosen and vkey(chosen[(cg, ca)]) < vkey(cv) and (cg, ca) not in forced:
                    queue.append((cg, ca, cv))
    for (g, a), v in sorted(chosen.items()):
        t = typ.get((g, a, v), "?")
        print(f"{g}:{a}:{v}:{t}")

main()
