/*
 * Appends extra dex files to a running class loader by reflecting on its private fields, so
 * classes in those files become loadable through that same loader. installSecondaryDexes picks one
 * of the nested installers by API level. Each installer reads the loader's pathList, or in the
 * legacy installer the loader's own path fields, and builds new element objects through the
 * platform's private factory method. It then appends them after the existing entries with
 * appendArrayItems, so classes already on the path keep precedence. The lookup helpers walk the
 * class hierarchy and make members accessible, and several failures are printed rather than
 * thrown.
 */
package com.brivivia.sdk.common.core;

import android.os.Build;
import android.util.Log;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.zip.ZipFile;

public final class PluginLoader {
    /**
     * Same as findFieldInHierarchy; the nested installers call it under this name.
     */
    public static Field findField(Object instance, String name) throws NoSuchFieldException {
        return findFieldInHierarchy(instance, name);
    }

    /**
     * Starts at the runtime class of instance and walks up the superclasses until one declares a
     * field with this exact name, so a subclass field shadows a same-named one higher up. The
     * field found is made accessible before it is returned. If no class up to Object declares it,
     * the method throws with the runtime class in the message. instance must not be null.
     */
    public static Field findFieldInHierarchy(Object instance, String name) throws NoSuchFieldException {
        Class<?> cls = instance.getClass();
        while (cls != null) {
            try {
                Field declaredField = cls.getDeclaredField(name);
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                return declaredField;
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
        }
        throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
    }

    /**
     * Read failures are printed and returned as null, so null can mean either a null value or a
     * failed read. A missing field is thrown as NoSuchFieldException.
     */
    public static Object getFieldValue(Object instance, String name) throws NoSuchFieldException {
        Field field = findFieldInHierarchy(instance, name);
        field.setAccessible(true);
        try {
            return field.get(instance);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Delegates to appendArrayItems; see that method for the ordering and type rules.
     */
    public static void appendToArrayField(Object instance, String name, Object[] values) throws IllegalAccessException, NoSuchFieldException {
        appendArrayItems(instance, name, values);
    }

    /**
     * Delegates to findMethodInHierarchy, which requires the exact declared parameter types.
     */
    public static Method findMethod(Object instance, String name, Class[] parameterTypes) throws NoSuchMethodException {
        return findMethodInHierarchy(instance, name, parameterTypes);
    }

    // Adds the dex files to the class loader's path list, choosing the strategy by API level.
    public static void installSecondaryDexes(ClassLoader classLoader, File optimizedDirectory, List<File> secondaryFiles) throws Exception {
        // An empty list returns at once, so no reflection is attempted.
        if (!secondaryFiles.isEmpty()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MultiDexV23.install(classLoader, secondaryFiles, optimizedDirectory);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    MultiDexV19.install(classLoader, secondaryFiles, optimizedDirectory);
                } else {
                    MultiDexV14.install(classLoader, secondaryFiles, optimizedDirectory);
                }
            } catch (Exception e) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    throw new Exception(e);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    throw new Exception(e);
                } else {
                    try {
                        MultiDexV4.install(classLoader, secondaryFiles);
                    } catch (Exception fallbackError) {
                        throw new Exception(e);
                    }
                }
            }
        }
    }

    /**
     * Installer for API levels below 19. It calls the two-argument makeDexElements(ArrayList,
     * File) on pathList, which has no list for collecting per-file errors.
     */
    public static final class MultiDexV14 {
        public static void install(ClassLoader classLoader, List<File> secondaryFiles, File optimizedDirectory) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
            installDexElements(classLoader, secondaryFiles, optimizedDirectory);
        }

        public static void installDexElements(ClassLoader classLoader, List<File> secondaryFiles, File optimizedDirectory) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
            // pathList is the loader's private path object. Its dexElements array is what class
            // lookup iterates, so extending that array is what makes the new files visible.
            Object pathList = findField(classLoader, "pathList").get(classLoader);
            // secondaryFiles is copied into a new ArrayList because the reflected method is looked
            // up with ArrayList as its parameter type, and invoke needs a matching argument.
            appendToArrayField(pathList, "dexElements", makeDexElements(pathList, new ArrayList(secondaryFiles), optimizedDirectory));
        }

        public static Object[] makeDexElements(Object pathList, ArrayList<File> files, File optimizedDirectory) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            return (Object[]) findMethod(pathList, "makeDexElements", new Class[]{ArrayList.class, File.class}).invoke(pathList, new Object[]{files, optimizedDirectory});
        }
    }

    /**
     * Installer for API 19 to 22. It is also the base of MultiDexV23, which reuses
     * logAndStoreExceptions.
     */
    public static class MultiDexV19 {
        public static void install(ClassLoader classLoader, List<File> secondaryFiles, File optimizedDirectory) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
            installDexElements(classLoader, secondaryFiles, optimizedDirectory);
        }

        public static void installDexElements(ClassLoader classLoader, List<File> secondaryFiles, File optimizedDirectory) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
            Object pathList = findField(classLoader, "pathList").get(classLoader);
            // Collects the IOExceptions that the invoked factory reports for individual files,
            // instead of aborting the whole install.
            ArrayList suppressedExceptions = new ArrayList();
            try {
                appendToArrayField(pathList, "dexElements", makeDexElements(pathList, new ArrayList(secondaryFiles), optimizedDirectory, suppressedExceptions));
            } catch (Exception e) {
                e.printStackTrace();
                appendToArrayField(pathList, "dexElements", makeDexElementsWithLoader(pathList, new ArrayList(secondaryFiles), optimizedDirectory, suppressedExceptions, classLoader));
            }
            // Both attempts share suppressedExceptions, so the list can hold errors from each
            // before they are logged and stored.
            logAndStoreExceptions(classLoader, suppressedExceptions);
        }

        /**
         * Does nothing for an empty list. Otherwise it logs each exception under the tag MultiDex,
         * then puts the new exceptions in front of the loader's dexElementsSuppressedExceptions
         * array, creating that array when the field is null. Example: 2 new and 3 existing give an
         * array of 5, with the new ones at indexes 0 and 1 and the old ones at 2 to 4. A failure
         * to read or set the field is printed and swallowed, so the logging still happens.
         */
        public static void logAndStoreExceptions(ClassLoader classLoader, ArrayList<IOException> exceptions) {
            if (exceptions.size() > 0) {
                Iterator<IOException> it = exceptions.iterator();
                while (it.hasNext()) {
                    Log.w("MultiDex", "Exception in makeDexElement", it.next());
                }
                try {
                    Field field = findField(classLoader, "dexElementsSuppressedExceptions");
                    IOException[] existing = (IOException[]) field.get(classLoader);
                    if (existing == null) {
                        existing = exceptions.toArray(new IOException[exceptions.size()]);
                    } else {
                        IOException[] combined = new IOException[(exceptions.size() + existing.length)];
                        exceptions.toArray(combined);
                        System.arraycopy(existing, 0, combined, exceptions.size(), existing.length);
                        existing = combined;
                    }
                    field.set(classLoader, existing);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public static Object[] makeDexElements(Object pathList, ArrayList<File> files, File optimizedDirectory, ArrayList<IOException> suppressedExceptions) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            // Looked up by the exact parameter types ArrayList, File and ArrayList. The
            // suppressedExceptions list is passed so the invoked method can add to it.
            return (Object[]) findMethod(pathList, "makeDexElements", new Class[]{ArrayList.class, File.class, ArrayList.class}).invoke(pathList, new Object[]{files, optimizedDirectory, suppressedExceptions});
        }

        public static Object[] makeDexElementsWithLoader(Object pathList, ArrayList<File> files, File optimizedDirectory, ArrayList<IOException> suppressedExceptions, ClassLoader classLoader) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            // Same as makeDexElements, but with the ClassLoader as a fourth argument. It serves
            // path lists whose factory method takes one.
            return (Object[]) findMethod(pathList, "makeDexElements", new Class[]{ArrayList.class, File.class, ArrayList.class, ClassLoader.class}).invoke(pathList, new Object[]{files, optimizedDirectory, suppressedExceptions, classLoader});
        }
    }

    /**
     * Installer for API 23 and above. Its static methods hide, rather than override, those of
     * MultiDexV19, so install here calls this class's installDexElements.
     */
    public static final class MultiDexV23 extends MultiDexV19 {
        public static void install(ClassLoader classLoader, List<File> secondaryFiles, File optimizedDirectory) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
            installDexElements(classLoader, secondaryFiles, optimizedDirectory);
        }

        public static void installDexElements(ClassLoader classLoader, List<File> secondaryFiles, File optimizedDirectory) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
            Object pathList = PluginLoader.findField(classLoader, "pathList").get(classLoader);
            ArrayList suppressedExceptions = new ArrayList();
            // Unlike MultiDexV19 there is no second attempt: any failure in creating or appending
            // propagates.
            PluginLoader.appendToArrayField(pathList, "dexElements", makePathElements(pathList, new ArrayList(secondaryFiles), optimizedDirectory, suppressedExceptions));
            MultiDexV19.logAndStoreExceptions(classLoader, suppressedExceptions);
        }

        public static Object[] makePathElements(Object pathList, ArrayList<File> files, File optimizedDirectory, ArrayList<IOException> suppressedExceptions) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            // Both list parameters are looked up as List rather than ArrayList. getDeclaredMethod
            // matches only the exact declared types, so these must agree with the target's
            // declaration; the ArrayList arguments are still accepted as List values.
            return (Object[]) findMethod(pathList, "makePathElements", new Class[]{List.class, File.class, List.class}).invoke(pathList, new Object[]{files, optimizedDirectory, suppressedExceptions});
        }
    }

    /**
     * Fallback used only below API 19, after MultiDexV14 fails. It works on the loader's own
     * fields rather than a pathList: a colon-joined path string plus parallel arrays of paths,
     * files, zips and dex files.
     */
    public static final class MultiDexV4 {
        public static void install(ClassLoader classLoader, List<File> secondaryFiles) throws IOException, IllegalAccessException, NoSuchFieldException {
            installLegacyDex(classLoader, secondaryFiles);
        }

        public static void installLegacyDex(ClassLoader classLoader, List<File> secondaryFiles) throws IOException, IllegalAccessException, NoSuchFieldException {
            // All four arrays are sized and filled by list index, so entry i in each one refers to
            // the same file.
            int size = secondaryFiles.size();
            Field pathField = findField(classLoader, "path");
            // The path field must hold a non-null String, and each new file is added after a ':'
            // separator. Example: path /a.apk with files /x.zip and /y.zip becomes
            // /a.apk:/x.zip:/y.zip.
            StringBuilder sb = new StringBuilder((String) pathField.get(classLoader));
            String[] paths = new String[size];
            File[] files = new File[size];
            ZipFile[] zips = new ZipFile[size];
            DexFile[] dexFiles = new DexFile[size];
            ListIterator<File> listIterator = secondaryFiles.listIterator();
            while (listIterator.hasNext()) {
                File next = listIterator.next();
                String absolutePath = next.getAbsolutePath();
                sb.append(':');
                sb.append(absolutePath);
                // After next(), previousIndex is the index of the element just returned, which is
                // 0 for the first file.
                int previousIndex = listIterator.previousIndex();
                paths[previousIndex] = absolutePath;
                files[previousIndex] = next;
                // Opening the zip or loading the dex can throw IOException inside the loop.
                // Nothing on the loader is written until after the loop, so such a failure leaves
                // its fields unchanged.
                zips[previousIndex] = new ZipFile(next);
                // The optimized output is written beside the input as absolutePath plus ".dex",
                // with flags 0.
                dexFiles[previousIndex] = DexFile.loadDex(absolutePath, absolutePath + ".dex", 0);
            }
            // The path string is updated before the arrays, so if a later append throws, the
            // string already lists the new files.
            pathField.set(classLoader, sb.toString());
            PluginLoader.appendToArrayField(classLoader, "mPaths", paths);
            PluginLoader.appendToArrayField(classLoader, "mFiles", files);
            PluginLoader.appendToArrayField(classLoader, "mZips", zips);
            try {
                PluginLoader.appendToArrayField(classLoader, "mDexs", dexFiles);
            } catch (Exception e) {
                // Fallback for class loaders that keep dalvik.system.LexFile entries instead of DexFile.
                e.printStackTrace();
                // Slots whose LexFile could not be built stay null and are still appended, so
                // mLexs gains one entry per new file, in the same order.
                Object[] lexFiles = new Object[size];
                for (int i = 0; i < size; i++) {
                    Object lexFile = null;
                    try {
                        Class<?> cls = Class.forName("dalvik.system.LexFile");
                        Class[] parameterTypes = {String.class, Integer.TYPE};
                        // Each LexFile is built from the matching DexFile's mFileName with 1 as
                        // the second argument, and then receives that DexFile's mCookie value.
                        Object[] args = {PluginLoader.getFieldValue(dexFiles[i], "mFileName"), 1};
                        Constructor<?> declaredConstructor = cls.getDeclaredConstructor(parameterTypes);
                        declaredConstructor.setAccessible(true);
                        lexFile = declaredConstructor.newInstance(args);
                        Log.d("DexClassLoader", "获取lexFile 实例成功");
                        PluginLoader.setFieldValue(lexFile, "mCookie", PluginLoader.getFieldValue(dexFiles[i], "mCookie"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (lexFile != null) {
                        lexFiles[i] = lexFile;
                    }
                }
                PluginLoader.appendToArrayField(classLoader, "mLexs", lexFiles);
            }
        }
    }

    /**
     * Replaces the named array field with a new array of the same component type, holding the old
     * elements followed by values. Example: 2 existing and 3 new give 5, with the new ones at
     * indexes 2 to 4. The field must hold a non-null array, and each value must fit the component
     * type, or System.arraycopy throws ArrayStoreException. An empty values array still installs a
     * new copy.
     */
    public static void appendArrayItems(Object instance, String name, Object[] values) throws IllegalAccessException, NoSuchFieldException {
        Field field = findFieldInHierarchy(instance, name);
        Object[] original = (Object[]) field.get(instance);
        // Array.newInstance with the original's component type keeps the field's exact array type.
        // A plain Object[] would not be accepted when set back into a field of a narrower array
        // type.
        Object[] combined = (Object[]) Array.newInstance(original.getClass().getComponentType(), original.length + values.length);
        System.arraycopy(original, 0, combined, 0, original.length);
        System.arraycopy(values, 0, combined, original.length, values.length);
        field.set(instance, combined);
    }

    /**
     * Same hierarchy walk as findFieldInHierarchy, but for methods. parameterTypes must match the
     * declared types exactly; subtypes do not match.
     */
    public static Method findMethodInHierarchy(Object instance, String name, Class... parameterTypes) throws NoSuchMethodException {
        Class<?> cls = instance.getClass();
        while (cls != null) {
            try {
                Method declaredMethod = cls.getDeclaredMethod(name, parameterTypes);
                if (!declaredMethod.isAccessible()) {
                    declaredMethod.setAccessible(true);
                }
                return declaredMethod;
            } catch (NoSuchMethodException e) {
                cls = cls.getSuperclass();
            }
        }
        throw new NoSuchMethodException("Method " + name + " with parameters " + Arrays.asList(parameterTypes) + " not found in " + instance.getClass());
    }

    /**
     * A missing field is thrown as NoSuchFieldException. Any failure while setting the value, such
     * as a wrong value type, is only printed, so the caller cannot tell that the write failed.
     */
    public static void setFieldValue(Object instance, String name, Object value) throws NoSuchFieldException {
        Field field = findFieldInHierarchy(instance, name);
        field.setAccessible(true);
        try {
            field.set(instance, value);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
