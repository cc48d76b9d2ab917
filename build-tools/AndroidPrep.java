// The build's Android step, run by Maven (exec-maven-plugin) with the JDK's single-file launch before compiling:
//  1. the sources to build: src/main/java less the NOT-BUILT-YET patterns of pom.xml, copied to <build>/src/java,
//     and the library stand-ins stubs/<library>/<package path> (all but stubs/server, a test source root) to <build>/src/stubs;
//  2. every AAR that Maven listed (<build>/aar/main.txt, test.txt): unzipped, its classes.jar and libs/*.jar
//     into <build>/classes (main) or <build>/test-classes (test-only), its res/ copied and rewritten for Debian's aapt;
//  3. aapt links src/main/res with the AARs' res into <build>/app.ap_ and writes R for the app and each AAR package;
//  4. Robolectric's test_config.properties, so that it loads that resource package.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * All state is static: main sets the paths and package once, and frameworkAttrs is filled by the
 * aapt step before any resource rewrite reads it.
 */
public class AndroidPrep {
    static Path project, build;
    static String appPackage;
    /**
     * The framework resource package, passed to aapt with -I and dumped for its attribute names.
     */
    static Path frameworkRes;
    /**
     * Names of the framework's android:attr resources; it stays null when the linked package is up
     * to date, because nothing reads it then.
     */
    static Set<String> frameworkAttrs;

    /**
     * Arguments are the project folder, the build folder, the app package and the framework
     * resource package, then optional exclude and include pattern lists. The steps must run in
     * this order: aapt reads each unpacked AAR's manifest and res/, so unpacking comes first.
     */
    public static void main(String[] args) throws Exception {
        project = Paths.get(args[0]);
        build = Paths.get(args[1]);
        appPackage = args[2];
        frameworkRes = Paths.get(args[3]);
        List<String> excludes = patterns(args.length > 4 ? args[4] : "");
        List<String> includes = patterns(args.length > 5 ? args[5] : "");
        Files.createDirectories(build.resolve("classes"));
        Files.createDirectories(build.resolve("test-classes"));
        copySources(project.resolve("src/main/java"), build.resolve("src/java"), excludes, includes);
        copySources(project.resolve("stubs"), build.resolve("src/stubs"), List.of("server/**", "*"), List.of());
        List<Path> mainAars = aarList(build.resolve("aar/main.txt"));
        List<Path> testAars = aarList(build.resolve("aar/test.txt"));
        List<String[]> resDirs = new ArrayList<>(); // {res dir, package}
        // Only main AARs collect res folders for linking.
        for (Path aar : mainAars) unpack(aar, build.resolve("classes"), resDirs);
        // Test-only AARs pass null, so their classes land in test-classes but their res is never
        // linked.
        for (Path aar : testAars) unpack(aar, build.resolve("test-classes"), null);
        aapt(mainAars, resDirs);
        writeTestConfig();
    }

    /**
     * Splits on runs of commas and whitespace and drops blank pieces, so "" or " , " yields an
     * empty list.
     */
    static List<String> patterns(String s) {
        List<String> out = new ArrayList<>();
        for (String p : s.split("[,\\s]+")) if (!p.isBlank()) out.add(p.trim());
        return out;
    }

    /**
     * Globs are matched against paths relative to the source root: ** crosses folders, * does not.
     */
    static PathMatcher[] matchers(List<String> patterns) {
        return patterns.stream().map(p -> FileSystems.getDefault().getPathMatcher("glob:" + p)).toArray(PathMatcher[]::new);
    }

    /**
     * An empty array matches nothing, so with no excludes every file is built.
     */
    static boolean matches(PathMatcher[] ms, Path rel) {
        for (PathMatcher m : ms) if (m.matches(rel)) return true;
        return false;
    }

    /** Copies a source tree, leaving out the excluded patterns unless they are included; stubs/<library>/x goes to x. */
    static void copySources(Path src, Path dst, List<String> excludes, List<String> includes) throws IOException {
        // Stub mode is chosen by the source folder's name alone.
        boolean stubs = src.getFileName().toString().equals("stubs");
        PathMatcher[] ex = matchers(excludes), in = matchers(includes);
        Set<Path> wanted = new HashSet<>();
        // Counts excluded files for the summary line only.
        int left = 0;
        if (Files.isDirectory(src)) try (Stream<Path> s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path rel = src.relativize(f);
                // Include patterns win over excludes: a file under an excluded folder is still
                // copied when an include matches it.
                if (matches(ex, rel) && !matches(in, rel)) { left++; continue; }
                // Drops the library folder, e.g. stubs/lib/android/os/X.java becomes
                // android/os/X.java.
                if (stubs) rel = rel.subpath(1, rel.getNameCount());
                wanted.add(rel);
                Path t = dst.resolve(rel);
                // Copies only when the target is missing or its time or size differs.
                // COPY_ATTRIBUTES carries the source time across, so an unchanged file compares
                // equal on the next run and is left alone.
                if (!Files.exists(t) || Files.getLastModifiedTime(t).compareTo(Files.getLastModifiedTime(f)) != 0
                        || Files.size(t) != Files.size(f)) {
                    Files.createDirectories(t.getParent());
                    Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        // This step needs the complete wanted set, so it runs after the copy loop. It removes any
        // file in dst that is now excluded or gone from src. With no src, all of dst goes. Empty
        // folders stay.
        if (Files.exists(dst)) try (Stream<Path> s = Files.walk(dst)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator)
                if (!wanted.contains(dst.relativize(f))) Files.delete(f);
        }
        if (!stubs) System.out.println("[android-prep] sources: " + wanted.size() + " built, " + left + " not built yet");
    }

    /**
     * Maven writes the AAR paths joined by the platform path separator; a missing list means that
     * scope has no AARs.
     */
    static List<Path> aarList(Path list) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(list)) return out;
        for (String p : Files.readString(list).trim().split(File.pathSeparator)) if (!p.isBlank()) out.add(Paths.get(p.trim()));
        return out;
    }

    /**
     * Strips a four-character extension, e.g. foo.aar becomes foo, which names the unpack folder
     * and both marker files.
     */
    static String aarName(Path aar) {
        String n = aar.getFileName().toString();
        return n.substring(0, n.length() - 4);
    }

    /**
     * The AAR is unpacked again only when .done is missing or older than the AAR, or when
     * classesOut has lost its .aar-<name> marker, for instance after that output folder was
     * cleaned. Otherwise the earlier unpack is reused.
     */
    static void unpack(Path aar, Path classesOut, List<String[]> resDirs) throws IOException {
        Path dir = build.resolve("aar").resolve(aarName(aar));
        Path marker = dir.resolve(".done");
        if (!Files.exists(marker) || Files.getLastModifiedTime(marker).compareTo(Files.getLastModifiedTime(aar)) < 0
                || !Files.exists(classesOut.resolve(".aar-" + aarName(aar)))) {
            // Clears the old unpack first, so files dropped from a newer AAR don't survive.
            deleteTree(dir);
            unzip(aar, dir, e -> true);
            Path cj = dir.resolve("classes.jar");
            if (Files.exists(cj)) unzip(cj, classesOut, AndroidPrep::keepClassEntry);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                for (Path j : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".jar"))::iterator)
                    unzip(j, classesOut, AndroidPrep::keepClassEntry);
            }
            // The markers are written last, so an unpack interrupted midway is redone on the next
            // run.
            Files.writeString(marker, "");
            Files.writeString(classesOut.resolve(".aar-" + aarName(aar)), "");
        }
        // Runs whether or not the AAR was unpacked again, because aapt needs the full list on
        // every run.
        if (resDirs != null && Files.isDirectory(dir.resolve("res"))) {
            // The old support library's resources are the older copies of AndroidX's: linked once, from AndroidX.
            String path = aar.toString().replace('\\', '/');
            // The check uses the repository path, with backslashes turned into slashes first so
            // Windows paths match too.
            boolean oldSupport = path.contains("/com/android/support/") || path.contains("/android/arch/");
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // Slots: 0 is the res to link (null for the old support library), 1 is the manifest
            // package (null when absent), 2 is the AAR name for the rewritten copy's folder, and 3
            // is the unpacked res path.
            resDirs.add(new String[]{oldSupport ? null : dir.resolve("res").toString(), pkg, aarName(aar), dir.resolve("res").toString()});
        }
    }

    /**
     * Drops module descriptors, the jar manifest, multi-release version trees and jar signature
     * files from what goes into the merged class folder; classes and other resources are kept.
     */
    static boolean keepClassEntry(String name) {
        return !(name.endsWith("module-info.class") || name.equals("META-INF/MANIFEST.MF") || name.startsWith("META-INF/versions/")
                || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA)"));
    }

    interface EntryFilter { boolean keep(String name); }

    /**
     * Later archives overwrite same-named files of earlier ones, so the order of the AARs decides
     * which copy stays.
     */
    static void unzip(Path zip, Path out, EntryFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.keep(e.getName())) continue;
                Path t = out.resolve(e.getName()).normalize();
                // Entry names that normalize outside out, such as ../x, are skipped.
                if (!t.startsWith(out)) continue;
                Files.createDirectories(t.getParent());
                // Files.copy reads the zip stream only up to the end of the current entry.
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package attribute in the raw manifest text, or null when there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts each child before its parent folder, so every folder is empty by
            // the time it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    /**
     * Latest modification time of p or anything under it. A missing path or an unreadable file
     * gives the epoch, so it never counts as newer.
     */
    static FileTime newest(Path p) throws IOException {
        if (!Files.exists(p)) return FileTime.fromMillis(0);
        try (Stream<Path> s = Files.walk(p)) {
            return s.map(f -> { try { return Files.getLastModifiedTime(f); } catch (IOException e) { return FileTime.fromMillis(0); } })
                    .max(Comparator.naturalOrder()).orElse(FileTime.fromMillis(0));
        }
    }

    // ---------------------------------------------------------------- resources

    static void aapt(List<Path> aars, List<String[]> resDirs) throws Exception {
        Path apk = build.resolve("app.ap_"), rDir = build.resolve("generated-sources/r");
        Path manifest = project.resolve("src/main/AndroidManifest.xml");
        Path appRes = project.resolve("src/main/res"), assets = project.resolve("src/main/assets");
        // inputs becomes the newest time across the manifest, app res, assets, the framework
        // package, the build-tools folder and every main AAR, so editing this script also forces a
        // re-link.
        FileTime inputs = newest(manifest);
        for (Path p : List.of(appRes, assets, frameworkRes, project.resolve("build-tools"))) {
            FileTime t = newest(p);
            if (t.compareTo(inputs) > 0) inputs = t;
        }
        for (Path a : aars) if (Files.getLastModifiedTime(a).compareTo(inputs) > 0) inputs = Files.getLastModifiedTime(a);
        // Linking is skipped only when both outputs exist and app.ap_ is strictly newer than every
        // input.
        if (Files.exists(apk) && Files.exists(rDir) && Files.getLastModifiedTime(apk).compareTo(inputs) > 0) {
            System.out.println("[android-prep] app.ap_ is up to date");
            return;
        }
        // This must load before rewriteRes, whose values and layout rewrites read it.
        frameworkAttrs = frameworkAttrs();
        // The max res version of 29 is the same limit that rewriteRes and copySupportDrawables
        // apply to -vNN folder qualifiers.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "--max-res-version", "29", "-M", manifest.toString(), "-I", frameworkRes.toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        Set<String> packages = new LinkedHashSet<>();
        // Drawable names found in the linked AndroidX-side res and in the app res. Old support
        // drawables with these names are left out.
        Set<String> drawables = new HashSet<>();
        for (String[] r : resDirs) if (r[0] != null) drawableNames(Paths.get(r[0]), drawables);
        drawableNames(appRes, drawables);
        for (String[] r : resDirs) {
            if (r[1] != null && !r[1].equals(appPackage)) packages.add(r[1]);
            if (r[0] == null) {
                // From the old support library, only the drawables AndroidX doesn't have (its code still names them).
                Path out = build.resolve("aar-res").resolve(r[2]);
                deleteTree(out);
                // The folder is added only when at least one drawable was copied into it.
                if (copySupportDrawables(Paths.get(r[3]), out, drawables)) { cmd.add("-S"); cmd.add(out.toString()); }
                continue;
            }
            Path out = build.resolve("aar-res").resolve(r[2]);
            deleteTree(out);
            rewriteRes(Paths.get(r[0]), out);
            cmd.add("-S"); cmd.add(out.toString());
            if (r[1] != null && !r[1].equals(appPackage)) packages.add(r[1]);
        }
        // Library packages whose AAR has no res/ still read their R (e.g. R.id of another library).
        for (Path a : aars) {
            String pkg = manifestPackage(build.resolve("aar").resolve(aarName(a)).resolve("AndroidManifest.xml"));
            if (pkg != null && !pkg.equals(appPackage)) packages.add(pkg);
        }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // Cleared first, so R files of packages that are no longer present don't linger.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        cmd.addAll(List.of("-J", rDir.toString(), "-F", apk.toString()));
        System.out.println("[android-prep] aapt package (" + resDirs.size() + " library res folders)");
        // stderr is merged into stdout and read to the end before waitFor, so aapt cannot stall on
        // a full pipe. The output is printed only on failure.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.out.println(out);
            // Removes any package from the failed run, so the next run cannot take it as up to
            // date.
            Files.deleteIfExists(apk);
            throw new RuntimeException("aapt failed");
        }
        writeLibraryR(rDir, packages);
    }

    /**
     * Nine-patches lose the whole .9.png suffix, other files their last extension: btn.9.png
     * becomes btn, and a.b.xml becomes a.b.
     */
    static String resName(Path f) {
        String n = f.getFileName().toString();
        return n.endsWith(".9.png") ? n.substring(0, n.length() - 6) : n.replaceAll("\\.[^.]+$", "");
    }

    /**
     * Qualified folders such as drawable-hdpi count too.
     */
    static void drawableNames(Path res, Set<String> names) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : (Iterable<Path>) s::iterator) {
                if (!d.getFileName().toString().startsWith("drawable") || !Files.isDirectory(d)) continue;
                try (Stream<Path> f = Files.list(d)) { f.forEach(x -> names.add(resName(x))); }
            }
        }
    }

    /**
     * Copies the non-XML files whose names are not in known, from each drawable folder of version
     * 29 or lower. out has just been deleted, so plain Files.copy finds no existing target.
     * Returns whether anything was copied.
     */
    static boolean copySupportDrawables(Path res, Path out, Set<String> known) throws IOException {
        boolean any = false;
        if (!Files.isDirectory(res)) return false;
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : (Iterable<Path>) s::iterator) {
                String folder = d.getFileName().toString();
                Matcher vq = VERSION_QUALIFIER.matcher(folder);
                // For example, drawable-v21 is kept and drawable-v31 is skipped.
                if (!folder.startsWith("drawable") || (vq.find() && Integer.parseInt(vq.group(1)) > 29)) continue;
                try (Stream<Path> f = Files.list(d)) {
                    for (Path x : (Iterable<Path>) f::iterator) {
                        // plain bitmaps only: the XML drawables name attrs and colours of the old library
                        if (known.contains(resName(x)) || x.toString().endsWith(".xml")) continue;
                        Files.createDirectories(out.resolve(folder));
                        Files.copy(x, out.resolve(folder).resolve(x.getFileName()));
                        any = true;
                    }
                }
            }
        }
        return any;
    }

    /**
     * Reuses the cache file while it is newer than the framework package. Otherwise it dumps the
     * package with aapt and keeps each NAME from android:attr/NAME: entries; the TreeSet writes
     * the cache in sorted order.
     */
    static Set<String> frameworkAttrs() throws Exception {
        Path cache = build.resolve("aar/framework-attrs.txt");
        if (Files.exists(cache) && Files.getLastModifiedTime(cache).compareTo(Files.getLastModifiedTime(frameworkRes)) > 0)
            return new HashSet<>(Files.readAllLines(cache));
        Process p = new ProcessBuilder("aapt", "dump", "resources", frameworkRes.toString()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        Set<String> attrs = new TreeSet<>();
        Matcher m = Pattern.compile("android:attr/([A-Za-z0-9_]+):").matcher(out);
        while (m.find()) attrs.add(m.group(1));
        Files.createDirectories(cache.getParent());
        Files.write(cache, attrs);
        return attrs;
    }

    /**
     * Matches a trailing API-level qualifier, e.g. values-v30 gives 30.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");
    /**
     * A macro's value may not contain '<', so macros whose bodies hold markup are not collected.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

    /** Copies an AAR's res/ and rewrites what only aapt2 accepts into what Debian's aapt 1 accepts. */
    static void rewriteRes(Path res, Path out) throws IOException {
        // Macros come from all values folders of this AAR before any file is written, so a file
        // can use a macro defined in another file. For a repeated name, the last one found wins.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values") || !f.toString().endsWith(".xml")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            Path rel = res.relativize(f);
            // Only folder/file pairs are resource files; anything deeper, or at the top of res/,
            // is skipped.
            if (rel.getNameCount() != 2) continue;
            String folder = rel.getName(0).toString();
            Matcher vq = VERSION_QUALIFIER.matcher(folder);
            // Folders qualified above API 29 are dropped, along with every file in them.
            if (vq.find() && Integer.parseInt(vq.group(1)) > 29) continue;
            Path t = out.resolve(rel);
            Files.createDirectories(t.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, t); continue; }
            String x = Files.readString(f);
            // Up to five rounds expand macros that name other macros, e.g. @macro/a to @macro/b to
            // @string/x. Unknown names are left in place, so the text keeps containing @macro/ and
            // only the bound ends the loop.
            for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
                Matcher mm = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
                StringBuilder sb = new StringBuilder();
                while (mm.find()) mm.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mm.group(1), mm.group(0))));
                mm.appendTail(sb);
                x = sb.toString();
            }
            if (folder.startsWith("values")) x = rewriteValues(x);
            else x = rewriteOther(x);
            Files.writeString(t, x);
        }
    }

    static String rewriteValues(String x) {
        // Definitions are removed once their uses have been expanded.
        x = MACRO.matcher(x).replaceAll("");
        // Both id forms become aapt 1's generic item, e.g. <id name="x"/> becomes <item type="id"
        // name="x"/>.
        x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        x = x.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // Only percent values match: <dimen name="d">50%p</dimen> becomes a fraction item holding
        // 50%p, while a plain 12 stays a dimen.
        x = x.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // Each block is removed non-greedily, up to its first closing tag.
        x = x.replaceAll("<overlayable[\\s\\S]*?</overlayable>", "");
        x = x.replaceAll("<staging-public-group[\\s\\S]*?</staging-public-group>", "");
        x = x.replaceAll("<staging-public-group-final[\\s\\S]*?</staging-public-group-final>", "");
        // attrs of the android namespace inside declare-styleable: no format; unknown ones become local attrs.
        Matcher m = Pattern.compile("<attr(\\s[^>]*?)(/?)>").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Matcher n = Pattern.compile("name=\"android:([A-Za-z0-9_]+)\"").matcher(m.group(1));
            if (!n.find()) { m.appendReplacement(sb, Matcher.quoteReplacement(m.group(0))); continue; }
            // rest keeps the tag's other attributes, minus format and name.
            String name = n.group(1), rest = m.group(1).replaceAll("\\s*format=\"[^\"]*\"", "").replaceAll("\\s*name=\"[^\"]*\"", "");
            String rep = frameworkAttrs.contains(name)
                    ? "<attr name=\"android:" + name + "\"" + rest + m.group(2) + ">"
                    : "<attr name=\"android_" + name + "\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"" + rest + m.group(2) + ">";
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        x = sb.toString();
        // style items naming unknown android attrs are dropped
        m = Pattern.compile("\\s*<item name=\"android:([A-Za-z0-9_]+)\">[^<]*</item>").matcher(x);
        sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(frameworkAttrs.contains(m.group(1)) ? m.group(0) : ""));
        m.appendTail(sb);
        return sb.toString();
    }

    static String rewriteOther(String x) {
        // @+id/ creates the id when no resource declares it.
        x = x.replace("\"@id/", "\"@+id/");
        // Removes whole attributes, together with their leading whitespace, when they name android
        // attrs unknown to the framework; only double-quoted values match.
        Matcher m = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(frameworkAttrs.contains(m.group(1)) ? m.group(0) : ""));
        m.appendTail(sb);
        return sb.toString();
    }

    /** The app's R with non-final nested classes, and one small R per library package inheriting its fields. */
    static void writeLibraryR(Path rDir, Set<String> packages) throws IOException {
        Path appR = rDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
        // The nested classes are made non-final so that the library R classes can extend them;
        // their fields stay as aapt wrote them.
        String r = Files.readString(appR).replace("public static final class ", "public static class ");
        Files.writeString(appR, r);
        List<String> nested = new ArrayList<>();
        // Reads the nested class names, such as id or layout, from the rewritten text, so they
        // match the replacement above.
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        while (m.find()) nested.add(m.group(1));
        for (String pkg : packages) {
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            // For an app package a.b this writes, e.g., public static final class id extends
            // a.b.R.id {}, so lib.R.id.x names the app's field.
            for (String n : nested) sb.append("    public static final class ").append(n).append(" extends ").append(appPackage).append(".R.").append(n).append(" {}\n");
            sb.append("}\n");
            Path f = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
        System.out.println("[android-prep] R for " + appPackage + " and " + packages.size() + " library packages");
    }

    /**
     * Written on every run, even when aapt was skipped, because only this step creates it.
     */
    static void writeTestConfig() throws IOException {
        Path f = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + build.resolve("app.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }
}
