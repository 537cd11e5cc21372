// Stand-in for the object database's configuration (shortened name e.a.u) and its builder u.a_2.
package e.a;

import android.content.Context;

import java.io.File;

public class u {

    /** The schema version. */
    public final long f;
    final w migration;
    final File file;

    u(File file, long schemaVersion, w migration) {
        this.file = file;
        this.f = schemaVersion;
        this.migration = migration;
    }

    /** Builds a configuration for the file "default.realm" in the app's files dir. */
    public static class a_2 {

        /** The schema version. */
        public long e_4;
        /** The migration that brings an older stored file to the schema version. */
        public w f;
        private final File directory;

        public a_2(Context context) {
            if (context == null) {
                throw new IllegalStateException("Call q.a(Context) before building a configuration");
            }
            this.directory = context.getFilesDir();
        }

        public u a() {
            return new u(new File(directory, "default.realm"), e_4, f);
        }
    }
}
