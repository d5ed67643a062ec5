/*
 * Builds a table of initializers keyed by process number and runs the list for one process.
 * loadClasses gathers container class names from a fixed list, from a SharedPreferences cache
 * keyed by app version, or by scanning the APK and any extracted secondary dex files. It then
 * instantiates each container as an InitProvider and files its initializers under every process
 * they report, sorted by descending priority. runInits loads the table on first use, then runs
 * each initializer for the given process either inline or through AsyncExecutor with success or
 * failure callbacks. registerPlugin records names only after getInstance has created the static
 * registeredClasses set.
 */
package app.init;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import app.codecache.CacheState;
import app.codecache.CodeCachePaths;
import app.AsyncExecutor;
import app.tasks.DexScanTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InitManager {
    private static final String TAG = "InitManager";
    /**
     * Created lazily by getInstance, with no locking.
     */
    public static InitManager instance;
    private static final String SP_INIT_CACHE = "SP_INIT_CACHE";
    private static final String INIT_MAP = "INIT_MAP";
    private static final String LAST_VERSION_NAME = "LAST_VERSION_NAME";
    private static final String LAST_VERSION_CODE = "LAST_VERSION_CODE";
    /**
     * Fully qualified container class names; static, so it is shared by every caller, and null
     * until getInstance runs.
     */
    public static HashSet<String> registeredClasses;
    /**
     * Process number to initializers, highest priority first; it stays null until a provider
     * returns a non-null collection, and runInits treats null as not loaded yet.
     */
    public HashMap<Integer, List<Initializer>> initsByProcess;
    /**
     * Keyed by the initializer's runtime class and read by asynchronous runs; it is created
     * together with initsByProcess.
     */
    public HashMap<Class<? extends Initializer>, List<InitCallback>> callbacksByClass;

    /**
     * The first call also replaces registeredClasses with an empty set and leaves callbacksByClass
     * null.
     */
    public static InitManager getInstance() {
        if (instance == null) {
            instance = new InitManager();
            instance.callbacksByClass = null;
            registeredClasses = new HashSet<>();
        }
        return instance;
    }

    /**
     * The class is instantiated through its public no-arg constructor only to confirm that it
     * implements InitProvider; the object is discarded and only the name is kept. A null or empty
     * name is ignored, and any reflection error is logged, so that name is skipped.
     */
    public static void registerPlugin(String routerName) {
        if (!TextUtils.isEmpty(routerName)) {
            try {
                Object obj = Class.forName(routerName).getConstructor().newInstance();
                if (!(obj instanceof InitProvider)) {
                    Log.e(TAG, "register failed, class name: " + routerName
                            + " should implements IInitContain.");
                    return;
                }
                if (registeredClasses != null) {
                    registeredClasses.add(routerName);
                    Log.e(TAG, "register From plugin : " + routerName);
                }
            } catch (Exception e) {
                Log.e(TAG, "register class error:" + routerName, e);
            }
        }
    }

    /**
     * Only the scan path throws: NameNotFoundException from the application info lookup,
     * IOException for a missing extracted dex, and InterruptedException while waiting for the scan
     * tasks.
     */
    public final void loadClasses(Application application) throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        long initTime = System.currentTimeMillis();
        // Names already present, for example from an earlier call, skip the lookup entirely.
        if (registeredClasses == null || registeredClasses.isEmpty()) {
            this.registerPlugin("com.lc.lf.configs.Lf$$Container$$Init$$app");
            this.registerPlugin("com.lc.lf.configs.Lf$$Container$$Init$$LCPushModule");
            this.registerPlugin("com.lc.lf.configs.Lf$$Container$$Init$$LCLoginModule");
            this.registerPlugin("com.lc.lf.configs.Lf$$Container$$Init$$BasePlayModule");
            this.registerPlugin("com.lc.lf.configs.Lf$$Container$$Init$$ReportEventModule");
            this.registerPlugin("com.lc.lf.configs.Lf$$Container$$Init$$DBModule");
            this.registerPlugin("com.lc.lf.configs.Lf$$Container$$Init$$LCARouterModule");
            this.registerPlugin("com.lc.lf.configs.Lf$$Container$$Init$$LCNetWorkModule");
            this.registerPlugin("com.lc.lf.configs.Lf$$Container$$Init$$bizbusiness");
            this.registerPlugin("com.lc.lf.configs.Lf$$Container$$Init$$PelraNiaModule");
            this.registerPlugin("com.lc.lf.configs.Lf$$Container$$Init$$libdispatch");
            this.registerPlugin("com.lc.lf.configs.Lf$$Container$$Init$$libiotsdk");
            this.registerPlugin("com.lc.lf.configs.Lf$$Container$$Init$$libpullrefresh");
            // None of the known containers could be registered: use the cache or scan the dex files
            if (registeredClasses == null || registeredClasses.isEmpty()) {
                // If package info is unavailable, the cache is bypassed and the scan always runs.
                PackageInfo info = null;
                try {
                    info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                } catch (Exception e) {
                    Log.e(TAG, "Get package info error.");
                }
                boolean fromCache = false;
                if (info != null) {
                    String versionName = info.versionName;
                    int versionCode = info.versionCode;
                    SharedPreferences sp = application.getSharedPreferences(SP_INIT_CACHE, Context.MODE_PRIVATE);
                    String lastVersionName = sp.getString(LAST_VERSION_NAME, null);
                    int lastVersionCode = sp.getInt(LAST_VERSION_CODE, -1);
                    // The cache is used only when both the version name and the version code
                    // match; the defaults null and -1 make a first launch miss it.
                    if (versionName.equals(lastVersionName) && versionCode == lastVersionCode) {
                        Log.e(TAG, "Load classes map from cache.");
                        registeredClasses = new HashSet<>(application.getSharedPreferences(SP_INIT_CACHE, Context.MODE_PRIVATE).getStringSet(INIT_MAP, new HashSet<>()));
                        fromCache = true;
                    } else {
                        // Recorded here so that the version is stored after a successful scan.
                        CacheState.versionName = versionName;
                        CacheState.versionCode = versionCode;
                    }
                }
                if (!fromCache) {
                    String secondaryFolderName = CodeCachePaths.secondaryDexDir;
                    HashSet<String> classNames = new HashSet<>();
                    PackageManager packageManager = application.getPackageManager();
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(application.getPackageName(), 0);
                    File apkPath = new File(applicationInfo.sourceDir);
                    ArrayList<String> sourcePaths = new ArrayList<>();
                    sourcePaths.add(applicationInfo.sourceDir);
                    // For an APK named base.apk, extracted dex files are looked up as
                    // base.apk.classes2.zip, base.apk.classes3.zip and so on.
                    String extractedPrefix = apkPath.getName() + ".classes";

                    // YunOS is recognised by its version property or by the "lemur" VM
                    boolean isYunOS;
                    try {
                        String yunOSVersion = System.getProperty("ro.yunos.version");
                        String vmName = System.getProperty("java.vm.name");
                        if (vmName != null && vmName.toLowerCase().contains("lemur")) {
                            isYunOS = true;
                        } else {
                            isYunOS = yunOSVersion != null && yunOSVersion.trim().length() > 0;
                        }
                    } catch (Exception e) {
                        isYunOS = false;
                    }

                    String vmNameLabel;
                    boolean hasMultidex = false;
                    if (isYunOS) {
                        vmNameLabel = "'YunOS'";
                        try {
                            // SDK level 21 or higher counts as native multidex support; an
                            // unparsable property leaves it false.
                            hasMultidex = Integer.valueOf(System.getProperty("ro.build.version.sdk")) >= 21;
                        } catch (Exception e) {
                            // Unknown SDK version: assume no multidex support
                        }
                    } else {
                        vmNameLabel = "'Android'";
                        try {
                            String vmVersion = System.getProperty("java.vm.version");
                            if (vmVersion != null) {
                                // A version of 2.1.0 gives major 2 and minor 1, so multidex is
                                // true; 1.6.0 gives false; a string such as 2 does not match and
                                // leaves it false.
                                Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(vmVersion);
                                if (matcher.matches()) {
                                    int major = Integer.parseInt(matcher.group(1));
                                    int minor = Integer.parseInt(matcher.group(2));
                                    // VM 2.1 and later loads secondary dex files natively
                                    hasMultidex = major > 2 || major == 2 && minor >= 1;
                                }
                            }
                        } catch (Exception e) {
                            // Unknown VM version: assume no multidex support
                        }
                    }

                    Log.i(TAG, "VM with name " + vmNameLabel
                            + (hasMultidex ? " has multidex support" : " does not have multidex support"));
                    // Without native multidex the extra dex files exist only as extracted zips, so
                    // they must be scanned as well; the default dex count of 1 means only the APK
                    // is scanned.
                    if (!hasMultidex) {
                        int dexCount = application.getSharedPreferences("multidex.version", Context.MODE_MULTI_PROCESS).getInt("dex.number", 1);
                        File secondaryFolder = new File(applicationInfo.dataDir, CodeCachePaths.secondaryDexDir);

                        // With dex.number set to 3, the zips numbered 2 and 3 are added alongside
                        // the APK path.
                        for (int secondaryNumber = 2; secondaryNumber <= dexCount; ++secondaryNumber) {
                            String fileName = extractedPrefix + secondaryNumber + ".zip";
                            File extractedFile = new File(secondaryFolder, fileName);
                            if (extractedFile.isFile()) {
                                sourcePaths.add(extractedFile.getAbsolutePath());
                            } else {
                                // A single missing zip aborts the whole load; runInits catches the
                                // exception, so initsByProcess stays null.
                                throw new IOException("Missing extracted secondary dex file '" + extractedFile.getPath() + "'");
                            }
                        }
                    }

                    // One count per source path, so await waits for a count from every
                    // DexScanTask.
                    CountDownLatch countDownLatch = new CountDownLatch(sourcePaths.size());

                    for (String path : sourcePaths) {
                        AsyncExecutor.execute2(new DexScanTask(path, classNames, countDownLatch));
                    }
                    countDownLatch.await();
                    Log.d(TAG, "Filter " + classNames.size() + " classes by packageName <" + "com.lc.lf.configs" + ">");
                    // The scan result replaces the set, so names from earlier registerPlugin calls
                    // are not kept here.
                    registeredClasses = classNames;
                    Log.e(TAG, "Run with debug mode or new install, rebuild classes.");
                    // Only a non-empty set is written to the cache.
                    if (!registeredClasses.isEmpty()) {
                        application.getSharedPreferences(SP_INIT_CACHE, Context.MODE_PRIVATE).edit().putStringSet(INIT_MAP, registeredClasses).apply();
                    }

                    // The version is saved only if it was recorded above with a non-empty name and
                    // a non-zero code.
                    if (!TextUtils.isEmpty(CacheState.versionName) && CacheState.versionCode != 0) {
                        application.getSharedPreferences(SP_INIT_CACHE, Context.MODE_PRIVATE).edit().putString(LAST_VERSION_NAME, CacheState.versionName).putInt(LAST_VERSION_CODE, CacheState.versionCode).apply();
                    }
                }
            }
        }

        for (String className : registeredClasses) {
            // Cached or scanned names that lack the container prefix are ignored here.
            if (className.startsWith("com.lc.lf.configs.Lf$$Container$$Init")) {
                Object container;
                // Throwable is caught so that one broken container is skipped instead of failing
                // the whole load.
                try {
                    Class<?> clazz = Class.forName(className);
                    container = clazz.getConstructor().newInstance();
                } catch (Throwable e) {
                    e.printStackTrace();
                    container = null;
                }
                InitProvider initContainer = (InitProvider) container;
                if (initContainer == null) {
                    continue;
                }
                // A null collection is skipped, and the maps are created only when the first
                // non-null collection arrives.
                Collection<Initializer> provideInits = initContainer.provideInits();
                if (provideInits != null) {
                    if (initsByProcess == null) {
                        initsByProcess = new HashMap<>();
                        callbacksByClass = new HashMap<>();
                    }
                    for (Initializer init : provideInits) {
                        int[] processes = init.getProcesses();
                        // The same object is added to every process it lists; for example, {0, 1}
                        // puts it in both lists, so its initialized flag is shared between them.
                        for (int i : processes) {
                            List<Initializer> inits = initsByProcess.get(i);
                            if (inits == null) {
                                inits = new ArrayList<>();
                                initsByProcess.put(i, inits);
                            }
                            inits.add(init);
                        }
                    }
                }
            }
        }
        if (initsByProcess != null) {
            for (List<Initializer> inits : initsByProcess.values()) {
                if (inits != null) {
                    // Reversing the ascending comparator puts the highest priority first, so
                    // priorities 0, 5 and 2 become 5, 2 and 0; because the sort is stable, equal
                    // priorities keep their insertion order.
                    Collections.sort(inits, Collections.reverseOrder(new PriorityComparator()));
                }
            }
        }
        Log.e(TAG, "init time: " + (System.currentTimeMillis() - initTime));
    }

    /**
     * Synchronized, so that concurrent callers cannot load the table twice or interleave their
     * runs.
     */
    public final synchronized void runInits(Application application, int processPriority) {
        if (initsByProcess == null) {
            try {
                loadClasses(application);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Still null after a failed or empty load means nothing runs, and the next call tries
        // loadClasses again.
        if (initsByProcess != null) {
            long gloSTime = System.currentTimeMillis();
            // A process number with no registered initializers runs nothing.
            final List<Initializer> initializers = initsByProcess.get(processPriority);
            if (initializers != null) {
                for (final Initializer initializer : initializers) {
                    long singleSTime = System.currentTimeMillis();
                    // Synchronous tasks run inline in priority order; their exceptions are only
                    // printed, and no callbacks fire.
                    if (!initializer.isAsync()) {
                        try {
                            initializer.run(application, processPriority);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // For asynchronous tasks, the sorted order only decides the order of
                        // submission.
                        AsyncExecutor.execute2(new Runnable() {
                            @Override
                            public final void run() {
                                try {
                                    initializer.run(application, processPriority);
                                    // Success callbacks fire after run returns; an exception from
                                    // run or from a success callback leads to the failure
                                    // callbacks instead.
                                    List<InitCallback> callbacks = callbacksByClass.get(initializer.getClass());
                                    if (callbacks != null) {
                                        for (InitCallback callback : callbacks) {
                                            if (callback != null) {
                                                callback.onInitSuccess();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    List<InitCallback> callbacks = callbacksByClass.get(initializer.getClass());
                                    if (callbacks != null) {
                                        for (InitCallback callback : callbacks) {
                                            if (callback != null) {
                                                callback.onInitFailed();
                                            }
                                        }
                                    }
                                }

                            }
                        });
                    }
                    // For asynchronous tasks this measures only the time taken to submit them.
                    Log.d(TAG, initializer.getClass().getName() + ":" + Arrays.toString(initializer.getProcesses()) + " spent time : " + (System.currentTimeMillis() - singleSTime));
                }
            }
            Log.d(TAG, "total : spent time : " + (System.currentTimeMillis() - gloSTime));
        }

    }
}
