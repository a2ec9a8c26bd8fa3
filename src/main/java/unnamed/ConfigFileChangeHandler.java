/*
 * Records a new file for a config id in a ConfigFileRegistry and, when that file differs from the
 * one already stored, tells the observers registered under that id and logs the change. It shares
 * the registry's files and observers maps through configHolder, which must be a ConfigFileRegistry
 * or the casts fail. Variants 0 and 1 run identical steps.
 */
package unnamed;

import app.cloud.config.core.file.ConfigFileRegistry;
import app.observable.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Kotlin two-argument callback taking a config id and a file and returning Unit.
 */
public final class ConfigFileChangeHandler extends Lambda<Unit> implements Function2<String, File, Unit> {
    public final int variant;
    /**
     * Cast to ConfigFileRegistry on every use, so its type is only checked when invoke runs.
     */
    public final Object configHolder;

    public ConfigFileChangeHandler(int i, Object obj) {
        // Arity 2 matches the two parameters of invoke.
        super(2);
        this.variant = i;
        this.configHolder = obj;
    }

    @Override
    public final Unit invoke(String str, File file) {
        Unit rVar = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                String str2 = str;
                File file2 = file;
                // Both null checks run before any map access, so a null id or file throws without
                // changing the registry.
                Intrinsics.checkNotNullParameter(str2, "configId");
                Intrinsics.checkNotNullParameter(file2, "file");
                // The comparison uses equals and tolerates a missing entry, so passing the same
                // file twice is a no-op: with "a" mapped to f1, invoke("a", f1) stores, notifies
                // and logs nothing, while invoke("a", f2) stores f2 and goes on.
                if (!Intrinsics.areEqual(((ConfigFileRegistry) this.configHolder).files.get(str2), file2)) {
                    ((ConfigFileRegistry) this.configHolder).files.put(str2, file2);
                    // notify only the observers registered for this config id
                    Map observers2 = ((ConfigFileRegistry) this.configHolder).observers;
                    // Matches are copied out first, so the scan of the registry's observers map
                    // has finished before any observer is called.
                    LinkedHashMap matching2 = new LinkedHashMap();
                    for (Map.Entry entry : (Set<Map.Entry>) observers2.entrySet()) {
                        // Keys are compared with Intrinsics.areEqual, not by identity, so only
                        // entries whose key equals configId are collected. If none match, the file
                        // is still stored and the change is still logged.
                        if (Intrinsics.areEqual(entry.getKey(), str2)) {
                            matching2.put(entry.getKey(), entry.getValue());
                        }
                    }
                    // Each matched value is cast to Observable, so a value of another type throws
                    // ClassCastException partway through notification.
                    for (Map.Entry entry : (Set<Map.Entry>) matching2.entrySet()) {
                        ((Observable) entry.getValue()).onFileChanged(file2);
                    }
                    // Logging comes after all observers have been notified.
                    ConfigFileRegistry.log((ConfigFileRegistry) this.configHolder, "on File configChanged: " + str2 + " -> " + file2 + " ..", null, 1);
                }
                return rVar;
            // Same steps as variant 0.
            case 1:
                String str3 = str;
                File file3 = file;
                Intrinsics.checkNotNullParameter(str3, "configId");
                Intrinsics.checkNotNullParameter(file3, "file");
                if (!Intrinsics.areEqual(((ConfigFileRegistry) this.configHolder).files.get(str3), file3)) {
                    ((ConfigFileRegistry) this.configHolder).files.put(str3, file3);
                    // notify only the observers registered for this config id
                    Map observers3 = ((ConfigFileRegistry) this.configHolder).observers;
                    LinkedHashMap matching3 = new LinkedHashMap();
                    for (Map.Entry entry : (Set<Map.Entry>) observers3.entrySet()) {
                        if (Intrinsics.areEqual(entry.getKey(), str3)) {
                            matching3.put(entry.getKey(), entry.getValue());
                        }
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) matching3.entrySet()) {
                        ((Observable) entry.getValue()).onFileChanged(file3);
                    }
                    ConfigFileRegistry.log((ConfigFileRegistry) this.configHolder, "on File configChanged: " + str3 + " -> " + file3 + " ..", null, 1);
                }
                return rVar;
            default:
                // Any other variant throws NullPointerException.
                throw null;
        }
    }
}
