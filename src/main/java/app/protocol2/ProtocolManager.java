/*
 * Collects protocol entries from provider classes at startup. init first tries to register four
 * built-in provider classes through registerPlugin, which keeps a name in the static
 * registeredClasses set only if it instantiates as a ProtocolProvider. Only when that set is still
 * empty does init fall back to a class list cached in SharedPreferences under the app's version,
 * or else scan the APK and any extracted secondary dex files on the shared WorkerPool and cache
 * the result. Finally each name with the provider prefix is instantiated, and its provideProtocols
 * results are merged into the instance's protocols set.
 */
package app.protocol2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.AppState;
import app.common.DefaultThreadFactory;
import app.common.DexPaths;
import app.common.WorkerPool;
import app.protocol.ProtocolProvider;
import app.sort.SortableEntry;
import app.task.LogRejectPolicy;
import app.tasks.DexScanTask;

public final class ProtocolManager {
    /**
     * Class names that init instantiates; registerPlugin adds to it, and the cache load or dex
     * scan replaces it wholesale; being static, it is shared by all instances.
     */
    public static HashSet registeredClasses = new HashSet();
    public static ProtocolManager instance;
    /**
     * Merged protocol entries; stays null until some provider returns a non-null collection.
     */
    public HashSet protocols;


    /**
     * Null or empty names are ignored. The class is loaded and built through its public no-arg
     * constructor only to test its type, and any failure (missing class, no such constructor,
     * constructor throwing) is logged rather than thrown. Registering the same name twice leaves
     * one entry.
     */
    public static void registerPlugin(String className) {
        if (!TextUtils.isEmpty(className)) {
            try {
                if (!(Class.forName(className).getConstructor(new Class[0]).newInstance(new Object[0]) instanceof ProtocolProvider)) {
                    Log.e("ProtocolManager", "register failed, class name: " + className + " should implements IProtocolContain.");
                    return;
                }
                HashSet hashSet = registeredClasses;
                if (hashSet != null) {
                    hashSet.add(className);
                    Log.i("ProtocolManager", "register From plugin : " + className);
                }
            } catch (Exception e) {
                Log.e("ProtocolManager", "register class error:" + className, e);
            }
        }
    }

    /**
     * Throws IOException when an expected secondary dex zip is missing, InterruptedException if
     * the wait for the scan is interrupted, and NameNotFoundException from the application info
     * lookup before the scan.
     */
    public final void init(Application application) throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        PackageInfo packageInfo;
        long currentTimeMillis = System.currentTimeMillis();
        // The built-in providers are tried only when nothing is registered yet, so names a plugin
        // registered earlier suppress them.
        if (registeredClasses == null || registeredClasses.isEmpty()) {
            registerPlugin("com.lc.lf.configs.Lf$$Container$$Protocol$$LCPushModule");
            registerPlugin("com.lc.lf.configs.Lf$$Container$$Protocol$$HomeListModule");
            registerPlugin("com.lc.lf.configs.Lf$$Container$$Protocol$$lchttp");
            registerPlugin("com.lc.lf.configs.Lf$$Container$$Protocol$$lcbasicdevice");
        }
        HashSet<String> hashSet = registeredClasses;
        // Reached only when every built-in registration failed; a single success skips both the
        // cache and the scan.
        if (hashSet == null || hashSet.isEmpty()) {
            try {
                packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            } catch (Exception unused) {
                Log.e("InitManager", "Get package info error.");
                packageInfo = null;
            }
            boolean loadedFromCache = false;
            // Without package info the cache cannot be checked against the version, so the scan
            // runs.
            if (packageInfo != null) {
                String versionName = packageInfo.versionName;
                int versionCode = packageInfo.versionCode;
                SharedPreferences sharedPreferences = application.getSharedPreferences("SP_PROTOCOL_CACHE", Context.MODE_PRIVATE);
                // The cache counts only if both the stored name and code match; the defaults null
                // and -1 make the first run a miss. On a miss the current version is kept in
                // AppState so it can be saved after the scan.
                if (versionName.equals(sharedPreferences.getString("LAST_VERSION_NAME", null)) && versionCode == sharedPreferences.getInt("LAST_VERSION_CODE", -1)) {
                    Log.e("ProtocolManager", "Load classes map from cache.");
                    // Copied into a new HashSet so registeredClasses is not the set instance the
                    // preferences returned.
                    Set<String> stringSet = new HashSet<>(application.getSharedPreferences("SP_PROTOCOL_CACHE", Context.MODE_PRIVATE).getStringSet("INIT_MAP", new HashSet<>()));
                    registeredClasses = (HashSet) stringSet;
                    loadedFromCache = true;
                } else {
                    AppState.stringValue = versionName;
                    AppState.intValue = versionCode;
                }
            }
            if (!loadedFromCache) {
                HashSet hashSet2 = new HashSet();
                ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), 0);
                File file = new File(applicationInfo.sourceDir);
                ArrayList<String> arrayList = new ArrayList<String>();
                arrayList.add(applicationInfo.sourceDir);
                StringBuilder sb2 = new StringBuilder();
                sb2.append(file.getName());
                sb2.append(".classes");
                // Prefix of the extracted secondary dex archives; for example, base.apk gives
                // base.apk.classes2.zip for the second dex.
                String extractedFilePrefix = sb2.toString();
                int hasMultidexSupport = 0;
                String yunosVersion;
                int isYunOs = 0;
                String vmName = null;
                try {
                    // isYunOs becomes 1 when java.vm.name contains the checked substring or the
                    // ro.yunos.version property is non-blank; any exception leaves it 0.
                    yunosVersion = System.getProperty("ro.yunos.version");
                    String javaVmName = System.getProperty("java.vm.name");
                    if (javaVmName != null && javaVmName.toLowerCase().contains("lemur")) {
                        isYunOs = 1;
                    } else if (yunosVersion != null) {
                        if (yunosVersion.trim().length() > 0) {
                            isYunOs = 1;
                        }
                    }
                } catch (Exception e) {
                    isYunOs = 0;
                }
                if (isYunOs != 0) {
                    try {
                        vmName = "'YunOS'";
                        int sdkLevel = Integer.valueOf(System.getProperty("ro.build.version.sdk"));
                        // On this branch, multidex support means an SDK level of 21 or above.
                        if (sdkLevel >= 21) {
                            hasMultidexSupport = 1;
                        }
                    } catch (Exception e2) {
                        // an unreadable SDK level counts as no multidex support
                    }
                } else {
                    try {
                        vmName = "'Android'";
                        String property = System.getProperty("java.vm.version");
                        if (property != null) {
                            // matches() needs the whole string to fit the pattern, so 2.1.0 gives
                            // major 2, minor 1 and support, while 1.6.0 gives none, and so does a
                            // version with a suffix; support means a major above 2, or major 2
                            // with minor at least 1.
                            Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(property);
                            if (matcher.matches()) {
                                try {
                                    int major = Integer.parseInt(matcher.group(1));
                                    int minor = Integer.parseInt(matcher.group(2));
                                    if (major > 2 || (major == 2 && minor >= 1)) {
                                        hasMultidexSupport = 1;
                                    }
                                } catch (NumberFormatException e3) {
                                    // an unparsable VM version counts as no multidex support
                                }
                            }
                        }
                    } catch (Exception e4) {
                        // any failure counts as no multidex support
                    }
                }

                StringBuilder sb5 = new StringBuilder();
                sb5.append("VM with name ");
                sb5.append(vmName);
                sb5.append(hasMultidexSupport != 0 ? " has multidex support" : " does not have multidex support");
                Log.i("ProtocolManager", sb5.toString());
                // Without multidex support, the extracted zips for dex 2 onward are queued for
                // scanning alongside the APK.
                if (hasMultidexSupport == 0) {
                    // dex.number counts all dex files including the primary; the default 1 runs
                    // the loop zero times. For example, 3 adds the zips numbered 2 and 3.
                    int dexCount = application.getSharedPreferences("multidex.version", Context.MODE_MULTI_PROCESS).getInt("dex.number", 1);
                    File file3 = new File(applicationInfo.dataDir, DexPaths.secondaryDexPath);
                    for (int dexIndex = 2; dexIndex <= dexCount; dexIndex++) {
                        StringBuilder sb8 = new StringBuilder();
                        sb8.append(extractedFilePrefix);
                        sb8.append(dexIndex);
                        sb8.append(".zip");
                        File file4 = new File(file3, sb8.toString());
                        // A missing archive aborts init before any scan task is submitted, leaving
                        // registeredClasses and the cache unchanged.
                        if (!file4.isFile()) {
                            StringBuilder sb9 = new StringBuilder();
                            sb9.append("Missing extracted secondary dex file '");
                            sb9.append(file4.getPath());
                            sb9.append("'");
                            throw new IOException(sb9.toString());
                        }
                        arrayList.add(file4.getAbsolutePath());
                    }
                }
                // One count per path: the APK plus any secondary zips, for example 3 when
                // dex.number is 3 and there is no multidex support.
                CountDownLatch countDownLatch = new CountDownLatch(arrayList.size());
                Iterator<String> it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    String dexPath = it2.next();
                    // Double-checked lazy creation of the shared pool, whose work queue holds 64
                    // tasks.
                    if (WorkerPool.instance == null) {
                        synchronized (WorkerPool.class) {
                            if (WorkerPool.instance == null) {
                                WorkerPool.instance = new WorkerPool(WorkerPool.corePoolSize, WorkerPool.maximumPoolSize, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue(64), new DefaultThreadFactory(), new LogRejectPolicy(1));
                            }
                        }
                    }
                    // Every task writes into the same hashSet2 and receives the latch, so await
                    // below returns only after each task has counted down once.
                    DexScanTask scanTask = new DexScanTask(dexPath, hashSet2, countDownLatch);
                    WorkerPool.instance.execute(scanTask);
                }
                countDownLatch.await();
                StringBuilder sb10 = new StringBuilder();
                sb10.append("Filter ");
                sb10.append(hashSet2.size());
                sb10.append(" classes by packageName <");
                sb10.append("com.lc.lf.configs");
                sb10.append(">");
                Log.d("ProtocolManager", sb10.toString());
                // The scan result replaces the set even when it is empty.
                registeredClasses = hashSet2;
                StringBuilder sb11 = new StringBuilder();
                sb11.append("Run with debug mode or new install, rebuild classes.");
                sb11.append("");
                Log.e("ProtocolManager", sb11.toString());
                // An empty result is not cached, so the next launch scans again.
                if (!registeredClasses.isEmpty()) {
                    application.getSharedPreferences("SP_PROTOCOL_CACHE", Context.MODE_PRIVATE).edit().putStringSet("INIT_MAP", registeredClasses).apply();
                }
                // The version is saved only when a cache miss stored it in AppState, pairing it
                // with the saved class set for the next launch's check.
                if (!TextUtils.isEmpty(AppState.stringValue) && AppState.intValue != 0) {
                    application.getSharedPreferences("SP_PROTOCOL_CACHE", Context.MODE_PRIVATE).edit().putString("LAST_VERSION_NAME", AppState.stringValue).putInt("LAST_VERSION_CODE", AppState.intValue).apply();
                }
            }
        }

        for (String className : (HashSet<String>) registeredClasses) {
            // The prefix filter skips any registered or scanned name that is not a protocol
            // provider class.
            if (className.startsWith("com.lc.lf.configs.Lf$$Container$$Protocol")) {
                Object providerInstance = null;
                try
                {
                    Class clazz = Class.forName(className);
                    Class[] parameterTypes = new Class[0];
                    // Catching Throwable also covers class loading and linkage errors; a failed
                    // construction leaves providerInstance null, so the class is skipped.
                    providerInstance = clazz.getConstructor(parameterTypes).newInstance(new Object[0]);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                ProtocolProvider module = (ProtocolProvider) providerInstance;
                if(module == null) continue;

                Collection<SortableEntry> protocols = module.provideProtocols();
                if(protocols != null) {
                    // Created lazily and never reset, so repeated init calls keep adding to the
                    // same set.
                    if(this.protocols == null) {
                        this.protocols = new HashSet();
                    }
                    this.protocols.addAll(protocols);
                }
            }

        }
        // Logs the elapsed milliseconds for the whole init, including any wait on the scan.
        Log.e("ProtocolManager", "init time: " + (System.currentTimeMillis() - currentTimeMillis));
    }
}
