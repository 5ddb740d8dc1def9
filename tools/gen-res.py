#!/usr/bin/env python3
"""Dev tool (not part of the build): writes the Android resources that the code names.

The tree has no res/ of its own; this scans the Java/Kotlin sources and writes, into OUT (a res dir):
  - every R.<type>.<name> the code names through os.imlive.main.R, R2 / R_2 (taken as R) or the R of
    another package that shares the one res dir (os.imlive.framework, os.imlive.miyu, ...), less what
    the linked AARs or the res dirs already there define;
  - layouts holding the views the code looks up in them, with the view types the code needs
    (ButterKnife *_ViewBinding classes, data-binding *Binding/*BindingImpl classes, findViewById,
    adapter helper.getView/setText, ...);
  - values (strings, colors, dimens, styles, attrs/styleables, arrays, ids, ...), placeholder
    drawables/mipmaps (small solid PNGs or XML), anims, raw files;
  - values/public.xml pinning each resource id the code writes as a plain number at that number.
Only the Python 3 standard library is used.

  tools/gen-res.py [--out DIR] [--src DIR ...] [--aar DIR] [--keep-res DIR ...] [--report FILE]
Defaults fit /work/main (see the argument help). Run again after the sources change; OUT is rewritten.
"""
import argparse
import collections
import colorsys
import glob
import hashlib
import os
import re
import shutil
import struct
import sys
import zipfile
import zlib
from xml.sax.saxutils import escape, quoteattr

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)
APP_PKG = 'os.imlive.main'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
APP_NS = 'http://schemas.android.com/apk/res-auto'

R_TYPES = ('anim', 'animator', 'array', 'attr', 'bool', 'color', 'dimen', 'drawable', 'font', 'fraction',
           'id', 'integer', 'interpolator', 'layout', 'menu', 'mipmap', 'plurals', 'raw', 'string', 'style',
           'styleable', 'transition', 'xml', 'navigation')
# Types that are files in a res/<type> dir (the rest are values).
FILE_TYPES = {'anim', 'animator', 'drawable', 'font', 'interpolator', 'layout', 'menu', 'mipmap', 'raw',
              'transition', 'xml', 'navigation', 'color'}
# The order in which the original build (aapt2) numbered resource types: type byte = 1 + index among
# the types the app has. Used only to check/complete the type bytes worked out from the uses.
AAPT2_ORDER = ('anim', 'animator', 'array', 'attr', 'bool', 'color', 'dimen', 'drawable', 'font', 'id',
               'integer', 'interpolator', 'layout', 'menu', 'mipmap', 'navigation', 'plurals', 'raw',
               'string', 'style', 'styleable', 'transition', 'xml')

LOG = []


def log(msg):
    LOG.append(msg)
    print(msg, file=sys.stderr)


# ------------------------------------------------------------------------------------------------
# words and names
# ------------------------------------------------------------------------------------------------
def split_words(name):
    """'liveRoom_followSuccess2' -> ['live', 'room', 'follow', 'success', '2']"""
    s = re.sub(r'([a-z0-9])([A-Z])', r'\1 \2', name)
    s = re.sub(r'([A-Z]+)([A-Z][a-z])', r'\1 \2', s)
    s = re.sub(r'([A-Za-z])([0-9])', r'\1 \2', s)
    return [w.lower() for w in re.split(r'[^A-Za-z0-9]+', s) if w]


def snake(name):
    return '_'.join(split_words(name))


def strip_m(name):
    """Hungarian field prefix: mTitleTv -> TitleTv"""
    return name[1:] if re.match(r'm[A-Z]', name) else name


def class_base(cls, kinds=('Activity', 'Fragment', 'DialogFragment', 'Dialog', 'Adapter', 'ViewHolder',
                           'Holder', 'View', 'Layout', 'PopupWindow', 'Popup', 'Pop', 'Window', 'Widget')):
    """('MyFragment') -> ('my', 'Fragment')"""
    cls = cls.split('.')[-1].split('$')[-1]
    for k in sorted(kinds, key=len, reverse=True):
        if cls.endswith(k) and len(cls) > len(k):
            return snake(cls[:-len(k)]), k
    return snake(cls), ''


HEX_RE = re.compile(r'(?:^|_|(?<=[a-z]))([0-9a-fA-F]{8}|[0-9a-fA-F]{6}|[0-9a-fA-F]{3})(?=$|_)')
NAMED_COLORS = {
    'white': 'FFFFFF', 'black': '000000', 'transparent': '00000000', 'trans': '00000000', 'red': 'F44336',
    'green': '4CAF50', 'blue': '2196F3', 'yellow': 'FFEB3B', 'orange': 'FF9800', 'purple': '9C27B0',
    'pink': 'E91E63', 'gray': '9E9E9E', 'grey': '9E9E9E', 'gold': 'FFC107', 'cyan': '00BCD4',
    'brown': '795548', 'translucent': '80000000'}


def hex_in_name(name):
    for tok in re.split(r'_', name):
        m = re.fullmatch(r'(?:c|color|colour|col|text|bg|line|divider|main|theme|x|cl)?([0-9a-fA-F]{8}|[0-9a-fA-F]{6})', tok)
        if m and re.search(r'[0-9]', m.group(1)) or (m and tok.lower() == tok and len(tok) in (6, 8) and
                                                      re.fullmatch(r'[0-9a-fA-F]+', tok)):
            return m.group(1).upper()
    m = re.search(r'(?<![0-9a-zA-Z])(?:c|color)?_?([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$', name)
    if m and re.search(r'[0-9]', m.group(1)):
        return m.group(1).upper()
    for tok in name.split('_'):
        if re.fullmatch(r'[0-9a-fA-F]{3}', tok) and re.search(r'[0-9]', tok):
            return ''.join(c * 2 for c in tok.upper())
    return None


def name_color(name):
    """#AARRGGBB for a resource name: a hex in the name, a colour word, else a distinct readable colour."""
    h = hex_in_name(name)
    if h:
        return '#' + (h if len(h) == 8 else 'FF' + h)
    low = name.lower()
    for w in split_words(name):
        if w in NAMED_COLORS:
            v = NAMED_COLORS[w]
            return '#' + (v if len(v) == 8 else 'FF' + v)
    if 'transparent' in low:
        return '#00000000'
    return '#' + hash_rgb(name, 0.62, 0.78)


def hash_rgb(name, s=0.55, v=0.85, alpha='FF'):
    d = hashlib.md5(name.encode()).digest()
    hue = d[0] / 255.0
    r, g, b = colorsys.hsv_to_rgb(hue, s + (d[1] % 20) / 100.0, v - (d[2] % 15) / 100.0)
    return alpha + '%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))


def text_from_name(name):
    words = split_words(name)
    drop = {'str', 'string', 'text', 'txt', 'tv', 'tip', 'label', 'title'}
    ws = [w for w in words if w not in drop] or words
    if not ws:
        return name
    s = ' '.join(ws)
    return s[0].upper() + s[1:]


def xml_text(s):
    """string resource text: escape XML, then aapt's own specials"""
    s = escape(s)
    s = s.replace('\\', '\\\\').replace("'", "\\'").replace('"', '\\"').replace('@', '\\@', 1 if s.startswith('@') else 0)
    if s.startswith('?'):
        s = '\\' + s
    return s


# ------------------------------------------------------------------------------------------------
# sources
# ------------------------------------------------------------------------------------------------
def blank(text, kotlin):
    """-> (nocomment, code): comments blanked in both, string/char literal contents also blanked in code.
    Offsets and newlines are kept."""
    n = len(text)
    nc = list(text)
    code = list(text)
    i = 0
    stack = []  # kotlin string template nesting: 'T' = inside ${...} of a string

    def wipe(a, b, both=True):
        for k in range(a, b):
            if text[k] != '\n':
                code[k] = ' '
                if both:
                    nc[k] = ' '

    depth_brace = [0]
    while i < n:
        c = text[i]
        if c == '/' and i + 1 < n and text[i + 1] == '/':
            j = text.find('\n', i)
            j = n if j < 0 else j
            wipe(i, j)
            i = j
            continue
        if c == '/' and i + 1 < n and text[i + 1] == '*':
            depth = 1
            j = i + 2
            while j < n and depth:
                if kotlin and text.startswith('/*', j):
                    depth += 1
                    j += 2
                elif text.startswith('*/', j):
                    depth -= 1
                    j += 2
                else:
                    j += 1
            wipe(i, j)
            i = j
            continue
        if c == '"':
            if kotlin and text.startswith('"""', i):
                j = text.find('"""', i + 3)
                j = n if j < 0 else j + 3
                while j < n and text[j] == '"':
                    j += 1
                wipe(i + 1, j - 1, both=False)
                i = j
                continue
            j = i + 1
            while j < n and text[j] != '"' and text[j] != '\n':
                if text[j] == '\\':
                    j += 2
                    continue
                if kotlin and text.startswith('${', j):
                    # template: skip to matching brace (strings inside are rare; count braces only)
                    d = 0
                    while j < n:
                        if text[j] == '{':
                            d += 1
                        elif text[j] == '}':
                            d -= 1
                            if d == 0:
                                break
                        j += 1
                j += 1
            wipe(i + 1, min(j, n), both=False)
            i = j + 1
            continue
        if c == "'":
            m = re.match(r"'(\\.[^']*|[^'\\\n])'", text[i:i + 12])
            if m:
                wipe(i + 1, i + len(m.group(0)) - 1, both=False)
                i += len(m.group(0))
                continue
        i += 1
    return ''.join(nc), ''.join(code)


class Src:
    def __init__(self, path, rel):
        self.path = path
        self.rel = rel
        self.kotlin = path.endswith('.kt')
        with open(path, encoding='utf-8', errors='replace') as f:
            self.raw = f.read()
        self.nc, self.code = blank(self.raw, self.kotlin)
        m = re.search(r'^\s*package\s+([\w.]+)', self.code, re.M)
        self.pkg = m.group(1) if m else ''
        self.imports = {}
        self.star = []
        for m in re.finditer(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?(?:\s+as\s+(\w+))?\s*;?\s*$', self.code, re.M):
            if m.group(2):
                self.star.append(m.group(1))
            else:
                self.imports[m.group(3) or m.group(1).split('.')[-1]] = m.group(1)
        self._lines = None
        self.classes = []   # (simple, binary fqcn, body start, body end, super simple names)
        self._scan_classes()

    def line_of(self, pos):
        if self._lines is None:
            self._lines = [m.start() for m in re.finditer('\n', self.code)]
        import bisect
        return bisect.bisect_left(self._lines, pos) + 1

    def _scan_classes(self):
        code = self.code
        decl = re.compile(r'(?<![\w.])(?:class|interface|object|@interface|enum)\s+(\w+)')
        for m in decl.finditer(code):
            name = m.group(1)
            # body: first '{' after the declaration at paren depth 0 (kotlin ctor params have none)
            j = m.end()
            par = 0
            body = -1
            while j < len(code):
                ch = code[j]
                if ch == '(':
                    par += 1
                elif ch == ')':
                    par -= 1
                elif ch == '{' and par == 0:
                    body = j
                    break
                elif ch in ';\n' and par == 0 and self.kotlin and ch == '\n':
                    # kotlin class without body may end at line end unless a supertype list continues
                    rest = code[m.end():j]
                    nxt = code[j:j + 200].lstrip()
                    if not rest.rstrip().endswith((',', ':')) and not nxt.startswith((':', ',', '{', 'where', '(')):
                        break
                elif ch == ';' and par == 0:
                    break
                j += 1
            header = code[m.end():body if body >= 0 else j]
            supers = []
            if self.kotlin:
                hm = re.search(r'\)?\s*:\s*(.*)$', header, re.S)
                if hm:
                    # strip the primary constructor
                    h = header
                    if h.lstrip().startswith(('(', '<')) or re.match(r'\s*(?:private|internal|public|protected)?\s*(?:@\w+\s*)*constructor', h):
                        d = 0
                        k = 0
                        for k, ch in enumerate(h):
                            if ch in '(<':
                                d += 1
                            elif ch in ')>':
                                d -= 1
                                if d == 0 and ch == ')':
                                    break
                        h = h[k + 1:]
                    hm = re.search(r':\s*(.*)$', h, re.S)
                    if hm:
                        supers = [re.sub(r'<.*', '', s).strip() for s in split_top(hm.group(1), ',')]
                        supers = [re.sub(r'\(.*', '', s, flags=re.S).strip() for s in supers]
            else:
                em = re.search(r'\bextends\s+([\w.]+)', header)
                if em:
                    supers.append(em.group(1))
                im = re.search(r'\bimplements\s+(.*)$', header, re.S)
                if im:
                    supers += [re.sub(r'<.*', '', s).strip() for s in split_top(im.group(1), ',')]
            end = match_brace(code, body) if body >= 0 else j
            self.classes.append([name, None, body, end, supers])
        # binary names from nesting
        for c in self.classes:
            outer = [o for o in self.classes if o is not c and o[2] >= 0 and o[2] < c[2] < o[3]]
            outer.sort(key=lambda o: o[2])
            names = [o[0] for o in outer] + [c[0]]
            c[1] = (self.pkg + '.' if self.pkg else '') + '$'.join(names)

    def class_at(self, pos):
        """innermost declared class whose body contains pos (or None)"""
        best = None
        for c in self.classes:
            if c[2] >= 0 and c[2] <= pos <= c[3]:
                if best is None or c[2] > best[2]:
                    best = c
        return best

    def enclosing_classes(self, pos):
        res = [c for c in self.classes if c[2] >= 0 and c[2] <= pos <= c[3]]
        res.sort(key=lambda c: -c[2])
        return res

    def top_class(self):
        base = os.path.basename(self.path).rsplit('.', 1)[0]
        for c in self.classes:
            if c[0] == base:
                return c
        return self.classes[0] if self.classes else None


def split_top(s, sep):
    out, d, cur = [], 0, []
    for ch in s:
        if ch in '(<[{':
            d += 1
        elif ch in ')>]}':
            d -= 1
        if ch == sep and d == 0:
            out.append(''.join(cur))
            cur = []
        else:
            cur.append(ch)
    if ''.join(cur).strip():
        out.append(''.join(cur))
    return [x.strip() for x in out if x.strip()]


def match_brace(code, i):
    d = 0
    for j in range(i, len(code)):
        if code[j] == '{':
            d += 1
        elif code[j] == '}':
            d -= 1
            if d == 0:
                return j
    return len(code)


def match_paren(code, i):
    """i at '(' -> index of its ')'"""
    d = 0
    for j in range(i, len(code)):
        if code[j] in '([{':
            d += 1
        elif code[j] in ')]}':
            d -= 1
            if d == 0:
                return j
    return len(code)


def enclosing_call(code, pos):
    """the call whose argument list contains pos -> (name, open paren index, arg index) or None"""
    d = 0
    commas = 0
    j = pos - 1
    while j >= 0:
        ch = code[j]
        if ch in ')]}':
            d += 1
        elif ch in '([{':
            if d == 0:
                if ch != '(':
                    return None
                m = re.search(r'([\w$]+)\s*(?:<[^<>()]*(?:<[^<>()]*>[^<>()]*)*>)?\s*$', code[max(0, j - 120):j])
                return (m.group(1) if m else '', j, commas)
            d -= 1
        elif ch == ',' and d == 0:
            commas += 1
        elif ch == ';' and d == 0:
            return None
        j -= 1
    return None


def call_args(code, open_idx):
    close = match_paren(code, open_idx)
    return split_top(code[open_idx + 1:close], ','), close


# ------------------------------------------------------------------------------------------------
# resources that exist already (AARs, res dirs)
# ------------------------------------------------------------------------------------------------
class Known:
    def __init__(self):
        self.names = collections.defaultdict(set)      # type -> names
        self.styleables = {}                            # name -> list of attr names
        self.attr_format = {}

    def has(self, typ, name):
        if typ == 'styleable':
            if name in self.styleables:
                return True
            for st, attrs in self.styleables.items():
                if name.startswith(st + '_') and name[len(st) + 1:] in [a.replace(':', '_') for a in attrs]:
                    return True
            return False
        return name in self.names.get(typ, ())

    def add_res_dir(self, res):
        if not os.path.isdir(res):
            return
        for d in sorted(os.listdir(res)):
            full = os.path.join(res, d)
            if not os.path.isdir(full):
                continue
            typ = d.split('-')[0]
            for f in sorted(os.listdir(full)):
                p = os.path.join(full, f)
                if typ == 'values':
                    self._values(p)
                elif typ in FILE_TYPES:
                    self.names[typ].add(re.sub(r'(\.9)?\.[^.]+$', '', f))
                    if f.endswith('.xml'):
                        try:
                            with open(p, encoding='utf-8', errors='replace') as fh:
                                for m in re.finditer(r'@\+id/([\w.]+)', fh.read()):
                                    self.names['id'].add(m.group(1).replace('.', '_'))
                        except OSError:
                            pass

    def _values(self, p):
        try:
            with open(p, encoding='utf-8', errors='replace') as fh:
                t = fh.read()
        except OSError:
            return
        t = re.sub(r'<!--.*?-->', '', t, flags=re.S)
        for m in re.finditer(r'<declare-styleable\s+name="([^"]+)"[^>]*?(/>|>(.*?)</declare-styleable>)', t, re.S):
            attrs = [a for a in re.findall(r'<attr\s+name="([^"]+)"', m.group(3) or '')]
            self.styleables.setdefault(m.group(1).replace('.', '_'), [])
            self.styleables[m.group(1).replace('.', '_')] += [a for a in attrs if a not in self.styleables[m.group(1).replace('.', '_')]]
            for a in attrs:
                if not a.startswith('android:'):
                    self.names['attr'].add(a)
        t2 = re.sub(r'<declare-styleable.*?</declare-styleable>', '', t, flags=re.S)
        for m in re.finditer(r'<(string|color|dimen|style|attr|integer|bool|drawable|fraction|plurals|'
                             r'array|string-array|integer-array|item|id|public|eat-comment)\b([^>]*)>', t2):
            tag, attrs = m.group(1), m.group(2)
            nm = re.search(r'\bname="([^"]+)"', attrs)
            if not nm or tag in ('public', 'eat-comment'):
                continue
            name = nm.group(1)
            if tag == 'item':
                tm = re.search(r'\btype="([^"]+)"', attrs)
                if not tm:
                    continue
                tag = tm.group(1)
            if tag in ('string-array', 'integer-array'):
                tag = 'array'
            if name.startswith('android:'):
                continue
            self.names[tag].add(name.replace('.', '_') if tag == 'style' else name)
            if tag == 'style':
                self.names['style_dotted'].add(name)


# ------------------------------------------------------------------------------------------------
# class hierarchy (sources, class dirs, jars)
# ------------------------------------------------------------------------------------------------
class Hierarchy:
    def __init__(self, jars, class_dirs):
        self.src = {}        # fqcn(binary) -> (super fqcn list, abstract?, interface?)
        self.jars = []
        for j in jars:
            if os.path.isfile(j) and j.endswith('.jar'):
                try:
                    self.jars.append(zipfile.ZipFile(j))
                except zipfile.BadZipFile:
                    pass
        self.class_dirs = [d for d in class_dirs if os.path.isdir(d)]
        self.cache = {}
        self.simple_index = None

    def add_source(self, fqcn, supers, abstract, interface):
        self.src[fqcn] = (supers, abstract, interface)

    def _read_class(self, fqcn):
        rel = fqcn.replace('.', '/') + '.class'
        data = None
        for d in self.class_dirs:
            p = os.path.join(d, rel)
            if os.path.isfile(p):
                with open(p, 'rb') as f:
                    data = f.read()
                break
        if data is None:
            for z in self.jars:
                try:
                    data = z.read(rel)
                    break
                except KeyError:
                    continue
        if data is None:
            return None
        return parse_class(data)

    def info(self, fqcn):
        """-> (super fqcns, abstract, interface) or None"""
        if fqcn in self.cache:
            return self.cache[fqcn]
        r = self.src.get(fqcn)
        if r is None:
            try:
                r = self._read_class(fqcn)
            except Exception:
                r = None
        self.cache[fqcn] = r
        return r

    def exists(self, fqcn):
        return self.info(fqcn) is not None

    def ancestors(self, fqcn):
        out = []
        seen = set()
        todo = [fqcn]
        while todo:
            c = todo.pop(0)
            if c in seen:
                continue
            seen.add(c)
            out.append(c)
            i = self.info(c)
            if i:
                todo += i[0]
        return out

    def is_a(self, fqcn, base):
        return base in self.ancestors(fqcn)


def parse_class(data):
    if data[:4] != b'\xca\xfe\xba\xbe':
        return None
    n = struct.unpack('>H', data[8:10])[0]
    pos = 10
    utf = {}
    cls = {}
    i = 1
    while i < n:
        tag = data[pos]
        if tag == 1:
            ln = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            utf[i] = data[pos + 3:pos + 3 + ln].decode('utf-8', 'replace')
            pos += 3 + ln
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18):
            pos += 5
        elif tag in (5, 6):
            pos += 9
            i += 1
        elif tag == 7:
            cls[i] = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            pos += 3
        elif tag in (8, 16, 19, 20):
            pos += 3
        elif tag == 15:
            pos += 4
        else:
            return None
        i += 1
    flags, this, sup = struct.unpack('>HHH', data[pos:pos + 6])
    pos += 6
    nif = struct.unpack('>H', data[pos:pos + 2])[0]
    ifs = [struct.unpack('>H', data[pos + 2 + 2 * k:pos + 4 + 2 * k])[0] for k in range(nif)]
    supers = []
    for c in [sup] + ifs:
        if c and c in cls:
            supers.append(utf[cls[c]].replace('/', '.'))
    return (supers, bool(flags & 0x0400), bool(flags & 0x0200))


# ------------------------------------------------------------------------------------------------
# PNG / WAV
# ------------------------------------------------------------------------------------------------
def png_bytes(w, h, argb, shape='rect'):
    a = int(argb[1:3], 16)
    r, g, b = (int(argb[k:k + 2], 16) for k in (3, 5, 7))
    rows = []
    for y in range(h):
        row = bytearray(b'\x00')
        for x in range(w):
            inside = True
            if shape == 'oval':
                cx, cy = (w - 1) / 2.0, (h - 1) / 2.0
                inside = ((x - cx) / (w / 2.0)) ** 2 + ((y - cy) / (h / 2.0)) ** 2 <= 1.0
            row += bytes((r, g, b, a)) if inside else b'\x00\x00\x00\x00'
        rows.append(bytes(row))
    raw = b''.join(rows)

    def chunk(t, d):
        c = struct.pack('>I', len(d)) + t + d
        return c + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) +
            chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def wav_bytes(ms=200, rate=8000):
    n = rate * ms // 1000
    data = b'\x80' * n
    return (b'RIFF' + struct.pack('<I', 36 + n) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate, 1, 8) +
            b'data' + struct.pack('<I', n) + data)


# ------------------------------------------------------------------------------------------------
# the scan
# ------------------------------------------------------------------------------------------------
R_REF = re.compile(r'(?<![\w$.])((?:[a-z_][\w]*\.)+)?(R|R2|R_2|ResourceIds)\.(' + '|'.join(R_TYPES) + r')\.(\w+)')
ID_EXPR = r'(?:(?:[a-z_][\w]*\.)*(?:R|R2|R_2)\.id\.\w+|\d{10})'
NUM_RE = re.compile(r'(?<![\w.$])(21[0-9]{8}|0x7[fF][0-9a-fA-F]{6})(?![\w.])')

# calls whose first argument is a view id, and what they tell of the view's type
LOOKUP_CALLS = {
    'findViewById': None, 'requireViewById': None, 'getView': None, 'getViewOrNull': None,
    'findRequiredView': None, 'findRequiredViewAsType': None, 'findOptionalViewAsType': None,
    'findOptionalView': None, 'castView': None, 'findView': None, 'getViewById': None,
    'setText': 'android.widget.TextView', 'setTextColor': 'android.widget.TextView',
    'setTextColorRes': 'android.widget.TextView', 'setTextSize': 'android.widget.TextView',
    'setTypeface': 'android.widget.TextView', 'setHint': 'android.widget.TextView',
    'setImageResource': 'android.widget.ImageView', 'setImageDrawable': 'android.widget.ImageView',
    'setImageBitmap': 'android.widget.ImageView', 'setImageUrl': 'android.widget.ImageView',
    'setImageUri': 'android.widget.ImageView',
    'setChecked': 'android.widget.CompoundButton', 'setProgress': 'android.widget.ProgressBar',
    'setMax': 'android.widget.ProgressBar', 'setRating': 'android.widget.RatingBar',
    'setGone': None, 'setVisible': None, 'setInvisible': None, 'setEnabled': None, 'setAlpha': None,
    'setBackgroundRes': None, 'setBackgroundResource': None, 'setBackgroundColor': None,
    'setOnClickListener': None, 'addOnClickListener': None, 'setOnLongClickListener': None,
    'addOnLongClickListener': None, 'setSelected': None, 'setTag': None,
}
# lookups whose receiver is a holder (the id is the first argument); for the setters only when the
# receiver is a holder-like object (the view setters take the id as a value otherwise)
HOLDER_RECV = re.compile(r'(?:helper|holder|baseViewHolder|viewHolder|vh|h|it|this|mHelper|mHolder|baseHolder|'
                         r'holder\d|helper\d|p0|p1|viewholder)\s*\.\s*$', re.I)
PURE_LOOKUPS = {'findViewById', 'requireViewById', 'getView', 'getViewOrNull', 'findRequiredView',
                'findRequiredViewAsType', 'findOptionalViewAsType', 'findOptionalView', 'castView', 'findView',
                'getViewById'}

ANDROID_DEFAULT_PKGS = ('android.widget.', 'android.view.', 'android.webkit.', 'android.app.')
SCROLLISH = ('android.widget.ScrollView', 'androidx.core.widget.NestedScrollView', 'android.widget.HorizontalScrollView')
BIG_VIEWS = ('androidx.recyclerview.widget.RecyclerView', 'androidx.viewpager.widget.ViewPager',
             'androidx.viewpager2.widget.ViewPager2', 'android.webkit.WebView', 'android.widget.ListView',
             'android.widget.GridView', 'com.scwang.smart.refresh.layout.SmartRefreshLayout',
             'com.scwang.smartrefresh.layout.SmartRefreshLayout', 'android.widget.ScrollView',
             'androidx.core.widget.NestedScrollView', 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout',
             'androidx.fragment.app.FragmentContainerView', 'android.view.SurfaceView', 'android.view.TextureView')
CONSTRAINT_HELPERS = ('androidx.constraintlayout.widget.ConstraintHelper', 'androidx.constraintlayout.widget.Guideline')
ABSTRACT_SUBST = {
    'android.view.ViewGroup': 'android.widget.FrameLayout', 'android.widget.AbsListView': 'android.widget.ListView',
    'android.widget.AdapterView': 'android.widget.ListView', 'android.widget.CompoundButton': 'android.widget.CheckBox',
    'android.widget.AbsSeekBar': 'android.widget.SeekBar', 'android.widget.AbsoluteLayout': 'android.widget.FrameLayout',
    'android.widget.AbsSpinner': 'android.widget.Spinner',
}


class Ref:
    __slots__ = ('typ', 'name', 'pkg', 'src', 'pos')

    def __init__(self, typ, name, pkg, src, pos):
        self.typ, self.name, self.pkg, self.src, self.pos = typ, name, pkg, src, pos


class Layout:
    def __init__(self, key):
        self.key = key
        self.views = collections.OrderedDict()   # idkey -> [(type fqcn, weight)]
        self.tags = collections.OrderedDict()    # 'binding_N' -> type
        self.roots = []                          # [(type, weight)]
        self.root_id = None
        self.includes = []                       # layout keys
        self.databinding = False
        self.sources = set()


class Gen:
    def __init__(self, a):
        self.a = a
        self.srcs = []
        self.by_fqcn = {}          # binary fqcn -> (Src, class entry)
        self.by_simple = collections.defaultdict(list)
        self.refs = []             # Ref
        self.nums = collections.defaultdict(list)   # value -> [(Src, pos)]
        self.known = Known()       # AAR res
        self.exist = Known()       # res dirs already there (kept)
        self.layouts = {}          # layout key -> Layout
        self.id_hints = collections.defaultdict(list)   # idkey -> [(name, weight)]
        self.type_of_byte = {}
        self.names = {}            # ('num', value) -> name
        self.unresolved = []

    # ---------------- loading ----------------
    def load(self):
        a = self.a
        for d in a.src:
            for base, _, files in os.walk(d):
                for f in sorted(files):
                    if f.endswith(('.java', '.kt')):
                        p = os.path.join(base, f)
                        self.srcs.append(Src(p, os.path.relpath(p, d)))
        self.srcs.sort(key=lambda s: s.rel)
        jars = []
        if os.path.isfile(a.classpath):
            with open(a.classpath) as f:
                jars = [j for j in f.read().strip().split(':') if j]
        self.h = Hierarchy(jars, [a.classes])
        for s in self.srcs:
            for c in s.classes:
                supers = [self.resolve(s, x, c[2]) or x for x in c[4]]
                hdr = s.code[max(0, s.code.rfind('\n', 0, max(0, c[2])) - 300):max(0, c[2])]
                abstract = bool(re.search(r'\babstract\s+(?:class|[\w\s]*class)\s+' + re.escape(c[0]) + r'\b', s.code)) or \
                    bool(re.search(r'\b(?:sealed|abstract)\s+class\s+' + re.escape(c[0]) + r'\b', s.code))
                interface = bool(re.search(r'\binterface\s+' + re.escape(c[0]) + r'\b', s.code))
                self.h.add_source(c[1], supers, abstract, interface)
                self.by_fqcn[c[1]] = (s, c)
                self.by_simple[c[0]].append(c[1])
        for d in sorted(glob.glob(os.path.join(a.aar, '*', 'res'))):
            self.known.add_res_dir(d)
        for d in a.keep_res:
            for dd in glob.glob(d):
                if os.path.abspath(dd) != os.path.abspath(a.out):
                    self.exist.add_res_dir(dd)
        self.p11_layouts = set()
        if a.p11_layouts and os.path.isdir(a.p11_layouts):
            self.p11_layouts = {f[:-4] for f in os.listdir(a.p11_layouts) if f.endswith('.xml')}
        self.r_pkgs = {APP_PKG} | set(a.extra_packages)
        for man in glob.glob(os.path.join(a.aar, '*', 'AndroidManifest.xml')):
            with open(man, encoding='utf-8', errors='replace') as f:
                m = re.search(r'package="([^"]+)"', f.read())
                if m:
                    self.r_pkgs.add(m.group(1))

    def defined(self, typ, name):
        return self.known.has(typ, name) or self.exist.has(typ, name)

    def resolve(self, s, t, pos=None):
        """type name as written in s -> binary fqcn (or None)"""
        t = t.strip().rstrip('?').strip()
        t = re.sub(r'<.*', '', t).strip()
        if not t or not re.match(r'[A-Za-z_]', t):
            return None
        parts = t.split('.')
        if len(parts) > 1 and parts[0][:1].islower():
            # qualified: find the split between package and classes
            for k in range(len(parts) - 1, 0, -1):
                cand = '.'.join(parts[:k]) + '.' + '$'.join(parts[k:])
                if self.h.exists(cand):
                    return cand
            return t
        head = parts[0]
        rest = parts[1:]
        base = None
        # nested classes of this file (from innermost)
        if pos is not None:
            for c in s.enclosing_classes(pos):
                cand = c[1] + '$' + head
                if cand in self.by_fqcn:
                    base = cand
                    break
                if c[0] == head:
                    base = c[1]
                    break
        if base is None:
            for c in s.classes:
                if c[0] == head:
                    base = c[1]
                    break
        if base is None and head in s.imports:
            imp = s.imports[head]
            base = imp
            if not self.h.exists(imp):
                # maybe an imported nested class: a.b.Outer.Inner
                ps = imp.split('.')
                for k in range(len(ps) - 1, 0, -1):
                    cand = '.'.join(ps[:k]) + '.' + '$'.join(ps[k:])
                    if self.h.exists(cand):
                        base = cand
                        break
        if base is None and s.pkg and self.h.exists(s.pkg + '.' + head):
            base = s.pkg + '.' + head
        if base is None:
            for sp in s.star:
                if self.h.exists(sp + '.' + head):
                    base = sp + '.' + head
                    break
        if base is None:
            for p in ('android.widget.', 'android.view.', 'android.webkit.', 'java.lang.'):
                if self.h.exists(p + head):
                    base = p + head
                    break
        if base is None:
            return None
        for r in rest:
            base = base + '$' + r
        return base

    # ---------------- references ----------------
    def r_pkg(self, s, qual, cls):
        if qual:
            q = qual.rstrip('.')
            return q
        if cls == 'ResourceIds':
            return APP_PKG
        if cls in s.imports:
            return s.imports[cls].rsplit('.', 1)[0]
        return s.pkg

    def scan_refs(self):
        for s in self.srcs:
            for m in R_REF.finditer(s.code):
                qual, cls, typ, name = m.groups()
                pkg = self.r_pkg(s, qual, cls)
                if pkg == 'android' or pkg.startswith('android.') and pkg != 'android':
                    if pkg == 'android':
                        continue
                self.refs.append(Ref(typ, name, pkg, s, m.start()))
            for m in NUM_RE.finditer(s.code):
                v = int(m.group(1), 0)
                if v >> 24 != 0x7f or not (1 <= (v >> 16) & 0xff <= 0x20):
                    continue
                # a number that is part of an arithmetic/bit expression is no id
                before = s.code[max(0, m.start() - 3):m.start()]
                if re.search(r'[-+*/%&|^~]\s*$', before) and not re.search(r'[?:]\s*$', before):
                    continue
                self.nums[v].append((s, m.start()))

    # ---------------- type bytes ----------------
    CONTEXT_TYPES = [
        ('id', r'^(findViewById|requireViewById|findRequiredView|findRequiredViewAsType|findOptionalViewAsType|castView|getView|getViewOrNull|BindView|OnClick|OnLongClick|put)$'),
        ('layout', r'^(inflate|setContentView|inflateInternal|addItemType|setLayoutRes|setLayoutId|addHeaderView|setEmptyView)$'),
        ('string', r'^(getString|setText|showShort|showLong|showToast|toast|getText|showCenterToast|showToastCenter|setTitle|setMessage|setHint|MyListDate)$'),
        ('color', r'^(getColor|getColorStateList|setColorRes|getResColor|getColorString|setTextColorRes)$'),
        ('dimen', r'^(getDimensionPixelSize|getDimension|getDimensionPixelOffset|maxWidth)$'),
        ('image', r'^(setImageResource|getDrawable|setBackgroundResource|placeholder|error|loadCircle|setDrawable|loadBitmapResized|decodeResource|setBackgroundRes|setImageRes)$'),
        ('anim', r'^(loadAnimation|overridePendingTransition|setCustomAnimations|loadAnimator)$'),
        ('style', r'^(setStyle|Dialog|setTheme|ContextThemeWrapper|setAnimationStyle|setWindowAnimations)$'),
    ]

    def use_kind(self, s, pos):
        code = s.code
        before = code[max(0, pos - 60):pos]
        if re.search(r'windowAnimations\s*=\s*$', before):
            return 'style'
        if re.search(r'\bcase\s+$', before):
            return 'case'
        if re.search(r'\breturn\s+$', before):
            meth = self.enclosing_method(s, pos)
            if meth and re.search(r'layout', meth, re.I):
                return 'layout'
        call = enclosing_call(code, pos)
        if call:
            name = call[0]
            if name == 'super':
                cls = s.class_at(pos)
                if cls:
                    sup = ' '.join(cls[4])
                    if re.search(r'Adapter|Holder', sup + cls[0]):
                        return 'layout'
                    if re.search(r'Dialog|Pop', sup + cls[0]):
                        return 'style' if call[2] >= 1 else None
            for kind, rx in self.CONTEXT_TYPES:
                if re.match(rx, name):
                    if kind == 'style' and name == 'Dialog' and call[2] == 0:
                        continue
                    if name in ('a', 'c', 'd'):
                        return 'id'
                    return kind
            if s.rel.endswith('_ViewBinding.java') and name in ('a', 'b', 'c', 'd'):
                return 'id'
        m = re.search(r'@(BindView|OnClick)\s*\(\s*(?:\{\s*)?$', before)
        if m:
            return 'id'
        return None

    def enclosing_method(self, s, pos):
        best = None
        for m in re.finditer(r'\b(?:fun\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)\s*\(|(?:public|private|protected|static|final|void|int|'
                             r'String|boolean|long|[A-Z]\w*(?:<[^>]*>)?)\s+(\w+)\s*\([^;{)]*\)\s*(?:throws [\w., ]+)?\{)',
                             s.code[:pos]):
            best = m.group(1) or m.group(2)
        return best

    def infer_type_bytes(self):
        score = collections.defaultdict(collections.Counter)
        for v, uses in self.nums.items():
            b = (v >> 16) & 0xff
            for s, pos in uses:
                k = self.use_kind(s, pos)
                if k and k != 'case':
                    score[b][k] += 1
        mapping = {}
        for b, c in sorted(score.items()):
            kind = c.most_common(1)[0][0]
            mapping[b] = kind
        id_b = [b for b, k in mapping.items() if k == 'id']
        lay_b = [b for b, k in mapping.items() if k == 'layout']
        for b, k in list(mapping.items()):
            if k == 'image':
                if id_b and b < id_b[0]:
                    mapping[b] = 'drawable'
                elif lay_b and b > lay_b[0]:
                    mapping[b] = 'mipmap'
                else:
                    mapping[b] = 'drawable'
        # bytes with no telling use: none expected; leave them out
        for b in sorted(self.nums_bytes()):
            if b not in mapping:
                log('type byte 0x%02x: no use tells its type; left out' % b)
        self.type_of_byte = mapping
        for b in sorted(mapping):
            log('type byte 0x%02x -> %s  (%s)' % (b, mapping[b], dict(score[b])))
        # consistency with aapt2's alphabetical numbering
        kinds = [mapping[b] for b in sorted(mapping)]
        if kinds != sorted(kinds, key=AAPT2_ORDER.index):
            log('warning: type bytes not in aapt2 order: %s' % kinds)

    def nums_bytes(self):
        return {(v >> 16) & 0xff for v in self.nums}

    def num_type(self, v):
        return self.type_of_byte.get((v >> 16) & 0xff)

    # ---------------- keys ----------------
    def key_at(self, s, expr, typ):
        """'R.id.tv_x' / '2131297597' -> ('s', name) / ('n', value)"""
        expr = expr.strip()
        m = re.fullmatch(r'(?:[a-z_][\w]*\.)*(?:R|R2|R_2)\.' + typ + r'\.(\w+)', expr)
        if m:
            return ('s', m.group(1))
        m = re.fullmatch(r'(21[0-9]{8}|0x7[fF][0-9a-fA-F]{6})', expr)
        if m:
            v = int(m.group(1), 0)
            if self.num_type(v) == typ:
                return ('n', v)
        return None

    def index_refs(self):
        """per file: positions of layout refs and of id refs"""
        self.file_layouts = collections.defaultdict(list)   # Src -> [(pos, key)]
        self.file_ids = collections.defaultdict(list)
        for r in self.refs:
            if r.typ == 'layout':
                self.file_layouts[r.src].append((r.pos, ('s', r.name)))
            elif r.typ == 'id':
                self.file_ids[r.src].append((r.pos, ('s', r.name)))
        for v, uses in self.nums.items():
            t = self.num_type(v)
            for s, pos in uses:
                if t == 'layout':
                    self.file_layouts[s].append((pos, ('n', v)))
                elif t == 'id':
                    self.file_ids[s].append((pos, ('n', v)))
        for d in (self.file_layouts, self.file_ids):
            for k in d:
                d[k].sort(key=lambda x: x[0])

    def layout(self, key):
        if key not in self.layouts:
            self.layouts[key] = Layout(key)
        return self.layouts[key]

    def add_view(self, lkey, idkey, typ, weight, src):
        L = self.layout(lkey)
        L.views.setdefault(idkey, []).append((typ or 'android.view.View', weight))
        L.sources.add(src)

    # ---------------- which layout ----------------
    def _class_lrefs(self, s, c):
        """layout refs directly in class c (not in nested declared classes)"""
        nested = [o for o in s.classes if o is not c and o[2] > c[2] and o[3] <= c[3]]
        out = []
        for pos, key in self.file_layouts.get(s, ()):
            if c[2] <= pos <= c[3] and not any(o[2] <= pos <= o[3] for o in nested):
                out.append((pos, key))
        return out

    def class_layouts(self, fqcn, depth=0):
        """the layout(s) a class shows: setContentView / getLayoutId / inflate / super(layout) in its body;
        for a view holder: the layout inflated where the outer class creates it."""
        if fqcn not in self.by_fqcn or depth > 3:
            return []
        s, c = self.by_fqcn[fqcn]
        lrefs = self._class_lrefs(s, c)
        if lrefs:
            prio = []
            for pos, key in lrefs:
                call = enclosing_call(s.code, pos)
                before = s.code[max(0, pos - 40):pos]
                p = 5
                if call and call[0] in ('setContentView',):
                    p = 0
                elif re.search(r'\breturn\s+$', before) or re.search(r'layoutId\s*(?::\s*Int\s*)?=\s*$', before):
                    p = 1
                elif call and call[0] in ('super', 'inflate', 'inflateInternal') or (call and call[2] == 0 and
                                                                                     re.search(r'\)\s*$', before) is None and
                                                                                     re.search(r'[:,]\s*\w+(?:<.*>)?\(\s*$', s.code[max(0, pos - 200):pos])):
                    p = 2
                prio.append((p, pos, key))
            prio.sort()
            return [prio[0][2]]
        # a holder created by its outer class: `new Inner(` / `Inner(` after an inflate
        if '$' in fqcn:
            outer = fqcn.rsplit('$', 1)[0]
            inner = fqcn.rsplit('$', 1)[1]
            if outer in self.by_fqcn:
                os_, oc = self.by_fqcn[outer]
                lrefs = self._class_lrefs(os_, oc)
                for m in re.finditer(r'(?:\bnew\s+|(?<![\w.]))' + re.escape(inner) + r'\s*\(', os_.code):
                    if not (oc[2] <= m.start() <= oc[3]):
                        continue
                    prev = [k for p, k in lrefs if p < m.start()]
                    if prev:
                        return [prev[-1]]
        # a subclass that inherits its layout? take the superclass' one
        info = self.h.info(fqcn)
        if info:
            for sup in info[0]:
                if sup in self.by_fqcn:
                    r = self.class_layouts(sup, depth + 1)
                    if r:
                        return r
        return []

    def layout_for(self, s, pos):
        """layout of a view lookup at pos: nearest preceding layout ref in the innermost class that has
        one, else the first following one, else the class' own layout"""
        encl = s.enclosing_classes(pos)
        for c in encl:
            lrefs = self._class_lrefs(s, c)
            if lrefs:
                prev = [k for p, k in lrefs if p < pos]
                if prev:
                    return prev[-1]
                return lrefs[0][1]
            r = self.class_layouts(c[1])
            if r:
                return r[0]
        lrefs = self.file_layouts.get(s, [])
        if lrefs:
            prev = [k for p, k in lrefs if p < pos]
            return prev[-1] if prev else lrefs[0][1]
        return None

    # ---------------- evidence: ButterKnife ----------------
    VB_CALL = re.compile(r'Utils\.\w+\(\s*\w+\s*,\s*(' + ID_EXPR + r')\s*,\s*"([^"]*)"(?:\s*,\s*([\w.]+)\.class)?')

    def scan_viewbindings(self):
        for s in self.srcs:
            if not s.rel.endswith('_ViewBinding.java'):
                continue
            m = re.search(r'_ViewBinding\(\s*(?:final\s+)?([\w.]+)\s+target\s*,\s*View\s+\w+\s*\)', s.code)
            if not m:
                continue
            target = self.resolve(s, m.group(1), m.start())
            lays = self.class_layouts(target) if target else []
            if not lays:
                self.unresolved.append('%s: no layout found for ButterKnife target %s' % (s.rel, m.group(1)))
            for vm in self.VB_CALL.finditer(s.nc):
                idk = self.key_at(s, vm.group(1), 'id')
                if not idk:
                    continue
                fm = re.search(r"field '(\w+)'", vm.group(2))
                typ = self.resolve(s, vm.group(3), vm.start()) if vm.group(3) else None
                if fm:
                    self.id_hints[idk].append((snake(strip_m(fm.group(1))), 3))
                for L in lays:
                    self.add_view(L, idk, typ, 3 if typ else 0, s.rel)

    BIND_JAVA = re.compile(r'@BindView\(\s*(' + ID_EXPR + r')\s*\)\s*(?:@\w+(?:\([^)]*\))?\s+)*(?:(?:public|protected|private|static|final|transient|volatile)\s+)*'
                           r'([\w.]+)(?:<[^;=]*>)?\s+(\w+)\s*;')
    BIND_KT = re.compile(r'@(?:field:)?BindView\(\s*(' + ID_EXPR + r')\s*\)\s*(?:@\w+(?:\([^)]*\))?\s+)*(?:(?:public|protected|private|internal|lateinit)\s+)*'
                         r'(?:var|val)\s+(\w+)\s*:\s*([\w.]+)')

    def scan_bindview(self):
        for s in self.srcs:
            if '@BindView' not in s.code and '@field:BindView' not in s.code:
                continue
            rx = self.BIND_KT if s.kotlin else self.BIND_JAVA
            for m in rx.finditer(s.code):
                idk = self.key_at(s, m.group(1), 'id')
                if not idk:
                    continue
                if s.kotlin:
                    var, t = m.group(2), m.group(3)
                else:
                    t, var = m.group(2), m.group(3)
                typ = self.resolve(s, t, m.start())
                self.id_hints[idk].append((snake(strip_m(var)), 3))
                c = s.class_at(m.start())
                lays = self.class_layouts(c[1]) if c else []
                for L in lays:
                    self.add_view(L, idk, typ, 3, s.rel)

    # ---------------- evidence: data binding ----------------
    def scan_databinding(self):
        binds = {}
        for s in self.srcs:
            if '/databinding/' not in '/' + s.rel or not s.rel.endswith('.java'):
                continue
            top = s.top_class()
            if not top:
                continue
            if re.search(r'extends\s+(?:androidx\.databinding\.)?ViewDataBinding\b', s.code):
                binds[top[0]] = s
        for name, s in sorted(binds.items()):
            lm = re.search(r'inflateInternal\s*\([^;]*?,\s*(' + r'(?:[a-z_][\w]*\.)*(?:R|R2|R_2)\.layout\.\w+|\d{10}' + r')\s*,', s.code)
            if not lm:
                lm = re.search(r'\bbind\s*\(\s*\w+\s*,\s*\w+\s*,\s*((?:[a-z_][\w]*\.)*R\.layout\.\w+|\d{10})\s*\)', s.code)
            if not lm:
                self.unresolved.append('%s: binding without a layout id' % s.rel)
                continue
            lkey = self.key_at(s, lm.group(1), 'layout')
            if not lkey:
                continue
            L = self.layout(lkey)
            L.databinding = True
            L.sources.add(s.rel)
            fields = collections.OrderedDict()
            for fm in re.finditer(r'public\s+final\s+([\w.]+)\s+(\w+)\s*;', s.code):
                fields[fm.group(2)] = self.resolve(s, fm.group(1), fm.start()) or fm.group(1)
            cm = re.search(r'public\s+' + re.escape(name) + r'\s*\(\s*Object\s+\w+\s*,\s*View\s+\w+\s*,\s*int\s+\w+\s*(.*?)\)\s*\{', s.code, re.S)
            params = []
            if cm:
                for p in split_top(cm.group(1), ','):
                    pm = re.match(r'(?:final\s+)?([\w.]+)\s+(\w+)$', p.strip())
                    if pm:
                        params.append((pm.group(2), self.resolve(s, pm.group(1), cm.start()) or pm.group(1)))
            impl = None
            for s2 in self.srcs:
                if s2.rel.endswith('/' + name + 'Impl.java') or s2.rel == name + 'Impl.java':
                    impl = s2
                    break
            if impl is None:
                # no Impl: ids named as the fields
                for f, t in fields.items():
                    if t.endswith('Binding'):
                        continue
                    self.add_view(lkey, ('s', f), t, 4, s.rel)
                continue
            L.sources.add(impl.rel)
            ids = {}
            for im in re.finditer(r'sViewsWithIds\.put\(\s*(' + ID_EXPR + r')\s*,\s*(\d+)\s*\)', impl.code):
                k = self.key_at(impl, im.group(1), 'id')
                if k:
                    ids[int(im.group(2))] = k
            slot_type = {}
            slot_field = {}
            sm = re.search(r'super\s*\(\s*\w+\s*,\s*\w+\s*,\s*\d+\s*(.*?)\)\s*;', impl.code, re.S)
            if sm:
                args = split_top(sm.group(1).lstrip(','), ',')
                for i, arg in enumerate(args):
                    am = re.match(r'\(\s*([\w.]+)\s*\)\s*bindings\[(\d+)\]', arg.strip())
                    if am and i < len(params):
                        slot = int(am.group(2))
                        slot_type[slot] = am.group(1)
                        slot_field[slot] = params[i][0]
                        if params[i][1] and not params[i][1].endswith('Binding'):
                            slot_type[slot] = params[i][1] if '.' in params[i][1] else am.group(1)
            for mm in re.finditer(r'this\.mboundView(\d+)\s*=\s*\(\s*([\w.]+)\s*\)\s*bindings\[(\d+)\]', impl.code):
                slot_type.setdefault(int(mm.group(3)), mm.group(2))
            inc_slots = set()
            for im in re.finditer(r'setIncludes\(\s*(\d+)\s*,\s*new\s+String\[\]\s*\{([^}]*)\}\s*,\s*new\s+int\[\]\s*\{([^}]*)\}\s*,'
                                  r'\s*new\s+int\[\]\s*\{([^}]*)\}', impl.code, re.S):
                slots = [int(x) for x in re.findall(r'\d+', im.group(3))]
                lays = split_top(im.group(4), ',')
                inc_slots.update(slots)
                for lay in lays:
                    k = self.key_at(impl, lay, 'layout')
                    if k:
                        L.includes.append(k)
            if 0 in slot_type:
                L.roots.append((slot_type[0], 5))
                if slot_field.get(0):
                    L.root_id = ('s', slot_field[0])
            for slot, t in sorted(slot_type.items()):
                if slot == 0 or slot in inc_slots:
                    continue
                if t.endswith('Binding'):
                    continue
                if slot in ids:
                    if ids[slot][0] == 'n' and slot_field.get(slot):
                        self.id_hints[ids[slot]].append((slot_field[slot], 4))
                    self.add_view(lkey, ids[slot], t, 4, impl.rel)
                else:
                    L.tags['binding_%d' % slot] = t
            for slot, k in ids.items():
                if slot not in slot_type:
                    self.add_view(lkey, k, None, 1, impl.rel)

    # ---------------- evidence: lookups ----------------
    DECL_CACHE = {}

    def declared_type(self, s, var, pos):
        """type of a field/local named var in s"""
        key = (s.path, var)
        if key in self.DECL_CACHE:
            return self.DECL_CACHE[key]
        t = None
        if s.kotlin:
            m = re.search(r'\b(?:va[rl])\s+' + re.escape(var) + r'\s*:\s*([\w.]+)', s.code)
            if m:
                t = m.group(1)
        else:
            for m in re.finditer(r'([\w.]+)(?:<[^<>;=()]*(?:<[^<>;=()]*>)?[^<>;=()]*>)?\s+' + re.escape(var) + r'\s*[;=,)]', s.code):
                if m.group(1) not in ('return', 'new', 'else', 'case', 'throw', 'final', 'this', 'super', 'instanceof'):
                    t = m.group(1)
                    break
        r = self.resolve(s, t, pos) if t else None
        self.DECL_CACHE[key] = r
        return r

    def lookup_type(self, s, pos, call):
        """type the code needs for the view looked up by the call whose first argument is at pos"""
        code = s.code
        name, op, _ = call
        name_start = code.rfind(name, 0, op)
        close = match_paren(code, op)
        # generics: getView<TextView>(
        gm = re.search(r'<\s*([\w.]+)\??\s*>\s*$', code[name_start:op])
        if gm:
            return self.resolve(s, gm.group(1), pos), 2
        after = code[close + 1:close + 80]
        am = re.match(r'\s*(?:!!)?\s*as\??\s*([\w.]+)', after)
        if am:
            return self.resolve(s, am.group(1), pos), 2
        before = code[max(0, name_start - 200):name_start]
        cm = re.search(r'\(\s*([A-Z][\w.]*)\s*\)\s*\(?\s*(?:[\w]+(?:\([^()]*\))?\s*\.\s*)*$', before)
        if cm and cm.group(1) not in ('View',) or (cm and cm.group(1) == 'View'):
            return self.resolve(s, cm.group(1), pos), 2
        vm = re.search(r'(?:^|[^\w.])(?:this\.)?(\w+)\s*=\s*(?:[\w]+(?:\([^()]*\))?\s*\.\s*)*$', before)
        if vm and vm.group(1) not in ('return',):
            t = self.declared_type(s, vm.group(1), pos)
            if t:
                return t, 2
        # kotlin: val x: T = ...
        km = re.search(r'\b(?:val|var)\s+\w+\s*:\s*([\w.]+)\??\s*=\s*(?:[\w]+(?:\([^()]*\))?\s*\.\s*)*$', before)
        if km:
            return self.resolve(s, km.group(1), pos), 2
        jm = re.search(r'([A-Z][\w.]*)(?:<[^<>]*>)?\s+\w+\s*=\s*(?:[\w]+(?:\([^()]*\))?\s*\.\s*)*$', before)
        if jm:
            return self.resolve(s, jm.group(1), pos), 2
        hint = LOOKUP_CALLS.get(name)
        if hint:
            return hint, 1
        return None, 0

    def assigned_var(self, s, call):
        name, op, _ = call
        name_start = s.code.rfind(name, 0, op)
        before = s.code[max(0, name_start - 200):name_start]
        vm = re.search(r'(?:^|[^\w.])(?:this\.)?(\w+)\s*(?::\s*[\w.?]+\s*)?=\s*(?:\([\w.]+\)\s*)?(?:[\w]+(?:\([^()]*\))?\s*\.\s*)*$', before)
        if vm and vm.group(1) not in ('return', 'it', 'view', 'v', 'root'):
            return vm.group(1)
        return None

    def scan_lookups(self):
        for s, idrefs in self.file_ids.items():
            if s.rel.endswith('_ViewBinding.java') or '/databinding/' in '/' + s.rel:
                continue
            for pos, idk in idrefs:
                call = enclosing_call(s.code, pos)
                if not call:
                    continue
                name, op, argi = call
                multi = name in ('addChildClickViewIds', 'addChildLongClickViewIds', 'addOnClickListener',
                                 'addOnLongClickListener', 'setOnClickListener')
                if name not in LOOKUP_CALLS and not multi:
                    continue
                if argi != 0 and not multi:
                    continue
                if name == 'setTag':
                    continue
                name_start = s.code.rfind(name, 0, op)
                recv = s.code[max(0, name_start - 40):name_start]
                if name not in PURE_LOOKUPS and not multi:
                    if not re.search(r'(?i)(helper|holder|vh|baseViewHolder|viewHolder)\w*\s*\??\.\s*$', recv):
                        continue
                if multi and name in ('setOnClickListener',) and not re.search(r'(?i)(helper|holder)\w*\s*\??\.\s*$', recv):
                    continue
                typ, w = self.lookup_type(s, pos, call) if not multi else (None, 0)
                if idk[0] == 'n':
                    var = self.assigned_var(s, call)
                    if var:
                        self.id_hints[idk].append((snake(strip_m(var)), 2))
                L = self.layout_for(s, pos)
                if L is None:
                    continue
                self.add_view(L, idk, typ, w, s.rel)

    def scan_root_casts(self):
        lay = r'((?:[a-z_][\w]*\.)*(?:R|R2|R_2)\.layout\.\w+|\d{10})'
        for s in self.srcs:
            for m in re.finditer(r'\(\s*([A-Z][\w.]*)\s*\)\s*(?:[\w]+(?:\([^()]*\))?\s*\.\s*)*inflate\s*\(\s*(?:\w+\s*,\s*)?' + lay, s.code):
                k = self.key_at(s, m.group(2), 'layout')
                t = self.resolve(s, m.group(1), m.start())
                if k and t and t != 'android.view.View' and t != 'android.view.ViewGroup':
                    self.layout(k).roots.append((t, 3))
            for m in re.finditer(r'inflate\s*\(\s*(?:\w+\s*,\s*)?' + lay + r'[^;\n]*?\)\s*as\??\s*([\w.]+)', s.code):
                k = self.key_at(s, m.group(1), 'layout')
                t = self.resolve(s, m.group(2), m.start())
                if k and t and t not in ('android.view.View', 'android.view.ViewGroup'):
                    self.layout(k).roots.append((t, 3))

    # ---------------- names for numeric ids ----------------
    PREFIX_STRIP = re.compile(r'^(tv|iv|ll|rl|fl|cl|btn|img|image|text|txt|actv|aciv|sdv|rv|vp|view|m|et|cb|rb|pb|sv|tab)(?=[A-Z_])')

    def hint_words(self, s, pos, typ):
        code = s.code
        line_start = code.rfind('\n', 0, pos) + 1
        before = code[max(0, pos - 300):pos]
        # switch case: what the branch does
        if re.search(r'\bcase\s+$', code[line_start:pos]):
            end = code.find('break', pos)
            nxt = code.find('case ', pos)
            end = min(x for x in (end, nxt, pos + 600) if x > 0)
            body = code[pos:end]
            m = re.search(r'\b([A-Z]\w+?)(Activity|Dialog|Fragment|Page)\b', body)
            if m:
                return split_words(m.group(1))
            m = re.search(r'\.get(\w+?)(?:Url|URL)?\s*\(', body)
            if m:
                return split_words(m.group(1))
            m = re.search(r'\b(?:go|start|show|open|to)([A-Z]\w+)\s*\(', body)
            if m:
                return split_words(m.group(1))
        call = enclosing_call(code, pos)
        if call and call[0] == 'overridePendingTransition':
            return ['enter'] if call[2] == 0 else ['exit']
        if re.search(r'windowAnimations\s*=\s*$', before):
            return ['anim']
        # `x = ...N` / `val x = ...N`
        stmt = code[max(code.rfind(';', 0, pos), code.rfind('{', 0, pos), code.rfind('\n', 0, pos)) + 1:pos]
        m = re.search(r'(?:^|[^\w.])(\w+)\s*(?::\s*[\w.?<>]+\s*)?=(?!=)', stmt)
        if m and m.group(1) not in ('return', 'it', 'val', 'var', 'int'):
            w = split_words(self.PREFIX_STRIP.sub('', strip_m(m.group(1))))
            if w and w not in (['id'], ['res'], ['res', 'id'], ['color'], ['drawable']):
                return w
        # receiver: tvFollow.setTextColor(...)
        m = re.search(r'(\w+)\s*\??\.\s*(?:get\w+\(\)\s*\.\s*)?set\w+\s*\([^;]*$', stmt)
        if m and m.group(1) not in ('this', 'it', 'helper', 'holder', 'view', 'itemView', 'mContext', 'context', 'lp', 'params'):
            w = split_words(self.PREFIX_STRIP.sub('', strip_m(m.group(1))))
            if w:
                return w
        meth = self.enclosing_method(s, pos)
        if meth and meth not in ('onCreate', 'onCreateView', 'init', 'initView', 'initViews', 'initData', 'onBindViewHolder', 'convert'):
            w = split_words(re.sub(r'^(on|init|set|show|get|update|refresh|handle|do)(?=[A-Z])', '', meth))
            if w:
                return w
        return []

    def uses_sorted(self, v):
        return sorted(self.nums[v], key=lambda u: (u[0].rel, u[1]))

    def numeric_names(self):
        """name every numeric id: layout/string/... from its use, id from the binding field names"""
        taken = collections.defaultdict(set)   # type -> names given to numbers
        sym = collections.defaultdict(set)
        for r in self.refs:
            sym[r.typ].add(r.name)

        def free(t, name, allow_sym):
            name = re.sub(r'[^\w]', '_', name).strip('_') or t
            if name[0].isdigit():
                name = t + '_' + name
            if t == 'style':
                name = name[0].upper() + name[1:]
            base = name
            k = 2
            while (name in taken[t] or self.defined(t, name) or (not allow_sym and name in sym[t])):
                name = '%s_%d' % (base, k)
                k += 1
            taken[t].add(name)
            return name

        order = sorted(self.nums, key=lambda v: ({'string': 0, 'layout': 1}.get(self.num_type(v), 2), v))
        for v in order:
            t = self.num_type(v)
            if not t:
                continue
            hexs = '%08x' % v
            if t == 'id':
                hints = self.id_hints.get(('n', v), [])
                if hints:
                    cnt = collections.Counter()
                    for n, w in hints:
                        cnt[n] += w
                    name = max(cnt.items(), key=lambda x: (x[1], -len(x[0])))[0]
                    self.names[('n', v)] = free(t, name, True)
                else:
                    self.names[('n', v)] = free(t, 'id_' + hexs, True)
                continue
            uses = self.uses_sorted(v)
            s, pos = uses[0]
            top = s.top_class()
            encl = s.enclosing_classes(pos)
            cname = (encl[-1][0] if encl else (top[0] if top else os.path.basename(s.path).rsplit('.', 1)[0]))
            base, kind = class_base(cname)
            if t == 'layout':
                inner = encl[0][0] if encl else cname
                ib, ik = class_base(inner)
                if ik in ('Adapter', 'ViewHolder', 'Holder') or kind == 'Adapter':
                    name = 'item_' + (base if kind == 'Adapter' else ib)
                else:
                    pre = {'Activity': 'activity', 'Fragment': 'fragment', 'DialogFragment': 'dialog', 'Dialog': 'dialog',
                           'View': 'view', 'Layout': 'view', 'Widget': 'view', 'PopupWindow': 'pop', 'Popup': 'pop',
                           'Pop': 'pop', 'Window': 'window'}.get(kind, 'layout')
                    name = pre + '_' + base
                self.names[('n', v)] = free(t, name, False)
                continue
            words = []
            for s2, p2 in sorted(uses, key=lambda u: (0 if re.search(r'\bcase\s+$', u[0].code[max(0, u[1] - 10):u[1]]) else 1, u[0].rel, u[1])):
                words = self.hint_words(s2, p2, t)
                if not words and t in ('mipmap', 'drawable'):
                    call = enclosing_call(s2.code, p2)
                    if call:
                        args, _ = call_args(s2.code, call[1])
                        for a in args:
                            for nm in re.findall(r'\b(21[0-9]{8})\b', a):
                                k = ('n', int(nm))
                                if self.num_type(int(nm)) == 'string' and k in self.names:
                                    words = split_words(self.names[k])
                                    break
                            if words:
                                break
                if words:
                    break
            words = words[:4]
            tail = '_'.join(words)
            if t == 'string':
                name = base + ('_' + tail if tail else '_text')
            elif t == 'color':
                name = 'color_' + base + ('_' + tail if tail else '')
            elif t in ('drawable', 'mipmap'):
                name = 'ic_' + base + ('_' + tail if tail else '')
            elif t == 'dimen':
                name = base + ('_' + tail if tail else '_size')
            elif t == 'anim':
                name = 'anim_' + base + ('_' + tail if tail else '')
            elif t == 'style':
                k = self.style_kind(uses)
                name = {'anim': 'Anim', 'theme': 'Theme', 'text': 'TextAppearance'}.get(k, 'Dialog') + '_' + \
                    ''.join(w.capitalize() for w in split_words(cname.replace('Dialog', '').replace('Fragment', '')) or ['App'])
            else:
                name = t + '_' + hexs
            self.names[('n', v)] = free(t, name, False)
            if t == 'string':
                self.num_text[v] = (' '.join(words) if words else ' '.join(split_words(base))).capitalize()

    def style_kind(self, uses):
        kinds = collections.Counter()
        for s, pos in uses:
            code = s.code
            before = code[max(0, pos - 60):pos]
            call = enclosing_call(code, pos)
            if re.search(r'windowAnimations\s*=\s*$', before) or (call and call[0] in ('setAnimationStyle', 'setWindowAnimations')):
                kinds['anim'] += 1
            elif call and call[0] in ('setTheme', 'ContextThemeWrapper'):
                kinds['theme'] += 1
            elif call and call[0] in ('setTextAppearance',):
                kinds['text'] += 1
            else:
                kinds['dialog'] += 1
        if kinds['dialog'] or kinds['theme']:
            if kinds['anim'] and kinds['dialog']:
                return 'dialog+anim'
            return 'theme' if kinds['theme'] > kinds['dialog'] else 'dialog'
        return kinds.most_common(1)[0][0] if kinds else 'dialog'

    # ---------------- views: types ----------------
    def pick_type(self, cands):
        cands = sorted(cands, key=lambda x: -x[1])
        score = collections.Counter()
        for t, w in cands:
            score[t] += w
        order = sorted(score, key=lambda t: -score[t])
        best = order[0]
        for t in order[1:]:
            if t != best and t != 'android.view.View' and self.h.is_a(t, best):
                best = t
        return best

    def concrete(self, t):
        info = self.h.info(t)
        if info is None or not (info[1] or info[2]):
            return t
        for a in self.h.ancestors(t):
            if a in ABSTRACT_SUBST:
                return ABSTRACT_SUBST[a]
        # an app class: a concrete subclass from the sources
        for f, (s, c) in sorted(self.by_fqcn.items()):
            i = self.h.info(f)
            if i and not i[1] and not i[2] and t in i[0]:
                return f
        for a in self.h.ancestors(t)[1:]:
            i = self.h.info(a)
            if i and not i[1] and not i[2]:
                return a
        return 'android.view.View'

    def is_viewgroup(self, t):
        return self.h.is_a(t, 'android.view.ViewGroup')

    def xml_tag(self, t):
        """element name (and class= for nested classes) for view class t"""
        if '$' in t:
            return 'view', t
        for p in ('android.widget.', 'android.webkit.', 'android.app.', 'android.view.'):
            if t.startswith(p) and '.' not in t[len(p):]:
                short = t[len(p):]
                # the inflater tries android.widget., android.webkit., android.app., then android.view.
                for q in ('android.widget.', 'android.webkit.', 'android.app.'):
                    if self.h.exists(q + short):
                        return (short, None) if q + short == t else (t, None)
                return short, None
        return t, None

    # ---------------- plan ----------------
    def key_name(self, key):
        return key[1] if key[0] == 's' else self.names.get(key)

    def collect_needs(self):
        self.need = collections.defaultdict(collections.OrderedDict)   # type -> name -> [(Src, pos)]
        self.skipped = collections.Counter()
        for r in self.refs:
            if r.typ == 'styleable':
                continue
            if self.defined(r.typ, r.name):
                self.skipped[r.typ] += 1
                continue
            self.need[r.typ].setdefault(r.name, []).append((r.src, r.pos))
        self.public = []
        for v in sorted(self.nums):
            t = self.num_type(v)
            if not t or ('n', v) not in self.names:
                continue
            n = self.names[('n', v)]
            self.need[t].setdefault(n, []).extend(self.nums[v])
            self.public.append((t, n, v))

    # ---------------- styleables ----------------
    GETTER_FORMAT = {
        'getColor': 'color', 'getColorStateList': 'color|reference', 'getDimension': 'dimension',
        'getDimensionPixelSize': 'dimension', 'getDimensionPixelOffset': 'dimension', 'getLayoutDimension': 'dimension',
        'getBoolean': 'boolean', 'getInt': 'integer', 'getInteger': 'integer', 'getFloat': 'float',
        'getString': 'string', 'getText': 'string', 'getNonResourceString': 'string', 'getTextArray': 'reference',
        'getDrawable': 'reference|color', 'getResourceId': 'reference', 'getFraction': 'fraction', 'getFont': 'reference',
    }

    def plan_styleables(self):
        refs = [r for r in self.refs if r.typ == 'styleable']
        names = collections.OrderedDict()
        for r in refs:
            names.setdefault(r.name, []).append(r)
        bare = set()
        for n, rs in names.items():
            for r in rs:
                call = enclosing_call(r.src.code, r.pos)
                after = r.src.code[r.pos:r.pos + len(n) + 60]
                if call and call[0] == 'obtainStyledAttributes' or re.search(r'IntArray|int\[\]', r.src.code[max(0, r.pos - 80):r.pos]):
                    bare.add(n)
        for n in names:
            if any(m != n and m.startswith(n + '_') for m in names):
                bare.add(n)
        self.styleables = collections.OrderedDict()   # name -> OrderedDict attr -> set(formats)
        self.styleable_numeric = {}                   # name -> {index: attr}
        for n in names:
            if n in bare:
                self.styleables.setdefault(n, collections.OrderedDict())
        for n, rs in names.items():
            if n in bare:
                continue
            owner = None
            for b in sorted(bare, key=len, reverse=True):
                if n.startswith(b + '_'):
                    owner = b
                    break
            if owner is None:
                owner, _, attr = n.partition('_')
                self.styleables.setdefault(owner, collections.OrderedDict())
            attr = n[len(owner) + 1:]
            if attr.startswith('android_'):
                attr = 'android:' + attr[len('android_'):]
            fmts = self.styleables[owner].setdefault(attr, set())
            for r in rs:
                call = enclosing_call(r.src.code, r.pos)
                if call and call[2] == 0 and call[0] in self.GETTER_FORMAT:
                    fmts.update(self.GETTER_FORMAT[call[0]].split('|'))
        # numeric indices after obtainStyledAttributes(.., R.styleable.X ..)
        for n in list(self.styleables):
            if self.styleables[n]:
                continue
            for r in names.get(n, []):
                call = enclosing_call(r.src.code, r.pos)
                if not call or call[0] != 'obtainStyledAttributes':
                    continue
                code = r.src.code
                end = code.find('recycle()', r.pos)
                end = end if 0 < end < r.pos + 4000 else r.pos + 1500
                idx = {}
                for m in re.finditer(r'(?:\.|\b)(get\w+)\(\s*(\d+)\s*[,)]', code[r.pos:end]):
                    if m.group(1) not in self.GETTER_FORMAT:
                        continue
                    i = int(m.group(2))
                    stmt_start = max(code.rfind('\n', 0, r.pos + m.start()), code.rfind(';', 0, r.pos + m.start()))
                    vm = re.search(r'(\w+)\s*(?::\s*\w+\s*)?=\s*[\w.]*$', code[stmt_start + 1:r.pos + m.start()].strip() + '')
                    var = vm.group(1) if vm and vm.group(1) not in ('val', 'var') else None
                    idx.setdefault(i, [set(), var])
                    idx[i][0].update(self.GETTER_FORMAT[m.group(1)].split('|'))
                if idx:
                    pre = n[0].lower() + n[1:]
                    self.styleable_numeric[n] = {}
                    for i in range(max(idx) + 1):
                        fm, var = idx.get(i, [set(['reference']), None])
                        attr = '%s_%s' % (pre, var if var else 'attr%d' % i)
                        self.styleables[n][attr] = fm
                        self.styleable_numeric[n][i] = attr
        for n in list(self.styleables):
            if self.defined('styleable', n):
                missing = [a for a in self.styleables[n] if not self.defined('styleable', n + '_' + a.replace(':', '_'))]
                if missing:
                    self.unresolved.append('styleable %s is defined by a library/res dir but lacks %s' % (n, missing))
                del self.styleables[n]

    # ---------------- layouts ----------------
    def layouts_to_write(self):
        out = collections.OrderedDict()
        wanted = list(self.need.get('layout', {}).keys())
        key_by_name = {}
        for k in self.layouts:
            nm = self.key_name(k)
            if nm:
                key_by_name.setdefault(nm, []).append(k)
        for name in sorted(set(wanted)):
            if name in self.p11_layouts:
                self.skipped['layout(p11)'] += 1
                continue
            if self.defined('layout', name):
                continue
            L = Layout(name)
            for k in key_by_name.get(name, []):
                src = self.layouts[k]
                for idk, c in src.views.items():
                    L.views.setdefault(idk, []).extend(c)
                L.tags.update(src.tags)
                L.roots += src.roots
                L.root_id = L.root_id or src.root_id
                L.includes += [i for i in src.includes if i not in L.includes]
                L.databinding = L.databinding or src.databinding
                L.sources |= src.sources
            out[name] = L
        return out
