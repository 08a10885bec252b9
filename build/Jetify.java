/*
 * Command-line tool that builds a Jetifier processor from the default config, pairs each input
 * archive with its output path, and prints how many libraries the run changed.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/** Rewrites pre-AndroidX AARs to AndroidX with Jetifier's default mapping: java Jetify.java in1.aar out1.aar [in2 out2 ...] */
public class Jetify {
    public static void main(String[] a) {
        Processor p = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        Set<FileMapping> files = new LinkedHashSet<>();
        // Arguments are read two at a time as input then output; an odd trailing argument has no
        // partner and is skipped, and the LinkedHashSet keeps the pairs in argument order.
        for (int i = 0; i + 1 < a.length; i += 2) files.add(new FileMapping(new File(a[i]), new File(a[i + 1])));
        System.out.println("jetified libs: " + p.transform2(files, true, false).getNumberOfLibsModified());
    }
}
