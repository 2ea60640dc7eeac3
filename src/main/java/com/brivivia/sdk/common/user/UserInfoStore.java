/*
 * Stores user records as encrypted files, one per user name, in an app data directory, with a
 * mirror copy on external storage when it is available. Reads try the external copy first and fall
 * back to the data directory. saveUser also records the file name in ControlConfig and, when the
 * external copy is written, in PackageUserStore under the current package name. findLoggedInUser
 * uses those two records in that order, then falls back to the first cached file.
 */
package com.brivivia.sdk.common.user;

import android.text.TextUtils;

import com.brivivia.framework.FwManager;
import com.brivivia.framework.debug.LogUtil;
import com.brivivia.framework.utils.FileUtil;
import com.brivivia.sdk.common.utils.ControlConfig;
import com.brivivia.sdk.common.utils.PackageUserStore;
import com.brivivia.sdk.common.utils.PathConfig;
import com.brivivia.sdk.common.utils.StringCipher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class UserInfoStore
{
    /**
     * Builds the per-user file name from a user name, for example "abc" becomes "abc.uc"; a null
     * or empty key gives "", which loadUserFromFileName treats as nothing to read.
     */
    public static String toFileName(String key)
    {
        return TextUtils.isEmpty(key) ? "" : (key + ".uc");
    }

    /**
     * Never returns null: an empty list comes back when nothing is cached or the cache read
     * failed, and entries with an empty user id are dropped while keeping the cache order.
     */
    public static List<UserInfo> loadAllUsers()
    {
        List<UserInfo> cached = loadCachedUsers();
        List<UserInfo> result = new ArrayList<UserInfo>();
        if (cached == null || cached.size() <= 0)
        {
            return result;
        }
        for (UserInfo u : cached)
        {
            // Skip entries without a user id.
            if (!TextUtils.isEmpty(u.getUserId()))
            {
                result.add(u);
            }
        }
        return result;
    }

    /**
     * Returns true only after the data-directory copy is written; false for a null user, an empty
     * serialized form, or any exception, and an exception after the first write leaves that file
     * and the preference already changed.
     */
    public static boolean saveUser(UserInfo userInfo)
    {
        if (userInfo == null)
        {
            return false;
        }
        try
        {
            String fileName = getFileName(userInfo);
            String sdcardFilePath = PathConfig.sdcardUserDir + fileName;
            String dataFilePath = PathConfig.dataUserDir + fileName;

            String data = userInfo.toString();
            if (!TextUtils.isEmpty(data))
            {
                // Both copies get the same encrypted bytes, so either can be decrypted by
                // loadUserFromFileName.
                byte[] dataBytes = StringCipher.encrypt(data).getBytes();
                if (!FileUtil.isExist(dataFilePath))
                {
                    FileUtil.createFile(dataFilePath, 1);
                }
                FileUtil.rewriteData(dataFilePath, dataBytes);
                // Only the bare file name is stored, because readers prepend whichever directory
                // they try.
                ControlConfig.getInstance().setLastUserDataFilePath(fileName);

                if (FileUtil.isSDCardAvailable())
                {
                    if (!FileUtil.isExist(sdcardFilePath))
                    {
                        FileUtil.createFile(sdcardFilePath, 1);
                    }
                    FileUtil.rewriteData(sdcardFilePath, dataBytes);
                    // The package-to-file record is written only together with the external copy,
                    // so loadUserByPackage finds nothing for users saved while external storage
                    // was unavailable.
                    PackageUserStore.getInstance().saveUserFileName(FwManager.getContext().getPackageName(), fileName);
                }
                return true;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Resolves the file name recorded for the running package; an empty or null record yields null
     * through loadUserFromFileName.
     */
    public static UserInfo loadUserByPackage()
    {
        try
        {
            String packageName = FwManager.getContext().getPackageName();
            String fileName = PackageUserStore.getInstance().getUserFileName(packageName);
            return loadUserFromFileName(fileName);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static UserInfo loadUserFromPreferences()
    {
        try
        {
            String lastFileName = ControlConfig.getInstance().getLastUserDataFilePath();
            return loadUserFromFileName(lastFileName);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tries three sources in priority order: the last saved file name in preferences, the file
     * recorded for this package, then the first cached file; returns null when all fail or any
     * step throws.
     */
    public static UserInfo findLoggedInUser()
    {
        try
        {
            UserInfo u = loadUserFromPreferences();
            if (u != null)
            {
                LogUtil.d("btgo", "SP中找到账号：" + u.getUserName());
                return u;
            }

            u = loadUserByPackage();
            if (u != null)
            {
                LogUtil.d("btgo", "sd卡中根据包名找到账号：" + u.getUserName());
                return u;
            }

            u = pickBestUser();
            if (u != null)
            {
                LogUtil.d("btgo", "sd卡中挑选到最优的账号：" + u.getUserName());
                return u;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first user in the order FileUtil.getFileSort lists the files, without the
     * empty-user-id filter that loadAllUsers applies.
     */
    public static UserInfo pickBestUser()
    {
        List<UserInfo> cached = loadCachedUsers();
        if (cached != null && cached.size() > 0)
        {
            return cached.get(0);
        }
        return null;
    }

    public static String getFileName(UserInfo user)
    {
        return user == null ? "" : toFileName(user.getUserName());
    }

    /**
     * Returns true even when neither file existed; the preference and package records that point
     * at the file name are left as they are.
     */
    public static boolean deleteUser(UserInfo user)
    {
        if (user == null)
        {
            return false;
        }
        try
        {
            String fileName = getFileName(user);
            String sdcardFilePath = PathConfig.sdcardUserDir + fileName;
            String dataFilePath = PathConfig.dataUserDir + fileName;

            if (FileUtil.isSDCardAvailable() && FileUtil.isExist(sdcardFilePath))
            {
                FileUtil.deleteFile(sdcardFilePath);
            }
            if (FileUtil.isExist(dataFilePath))
            {
                FileUtil.deleteFile(dataFilePath);
            }
            return true;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Passes the two directory paths themselves to FileUtil.deleteFile, so whatever that call does
     * to a directory decides how much is removed.
     */
    public static boolean clearAllUsers()
    {
        try
        {
            String sdcardDir = PathConfig.sdcardUserDir;
            String dataDir = PathConfig.dataUserDir;
            if (FileUtil.isSDCardAvailable() && FileUtil.isExist(sdcardDir))
            {
                FileUtil.deleteFile(sdcardDir);
            }
            if (FileUtil.isExist(dataDir))
            {
                FileUtil.deleteFile(dataDir);
            }
            return true;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The key is a user name, since it goes through the same toFileName mapping as saveUser.
     */
    public static UserInfo loadUserByKey(String key)
    {
        return loadUserFromFileName(toFileName(key));
    }

    /**
     * Lists only one directory: the data directory is read only when external storage is missing
     * or holds no files, so the two locations are never merged. Returns null when neither has
     * files or on an exception, and may return an empty list when every file fails to decrypt or
     * parse.
     */
    public static ArrayList<UserInfo> loadCachedUsers()
    {
        try
        {
            List<File> files = null;
            if (FileUtil.isSDCardAvailable())
            {
                String sdcardPath = PathConfig.sdcardUserDir;
                if (FileUtil.isExist(sdcardPath))
                {
                    files = FileUtil.getFileSort(sdcardPath);
                }
            }
            if (files == null || files.size() == 0)
            {
                String dataPath = PathConfig.dataUserDir;
                if (FileUtil.isExist(dataPath))
                {
                    files = FileUtil.getFileSort(dataPath);
                }
            }
            if (files == null || files.size() == 0)
            {
                return null;
            }

            ArrayList<UserInfo> list = new ArrayList<UserInfo>();
            for (int i = 0; i < files.size(); i++)
            {
                byte[] bytes = FileUtil.getFileData(files.get(i).getAbsolutePath());
                if (bytes != null && bytes.length > 0)
                {
                    String json = StringCipher.decrypt(new String(bytes));
                    if (!TextUtils.isEmpty(json))
                    {
                        UserInfo info = UserInfo.parse(json);
                        if (info != null)
                        {
                            LogUtil.d("btgo", "--sd卡中缓存的账号：" + info.getUserName());
                            list.add(info);
                        }
                    }
                }
            }
            return list;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static UserInfo loadUserFromFileName(String fileName)
    {
        // An empty name returns null without touching storage.
        if (!TextUtils.isEmpty(fileName))
        {
            byte[] bytes = null;
            if (FileUtil.isSDCardAvailable())
            {
                String sdcardPath = PathConfig.sdcardUserDir;
                if (FileUtil.isExist(sdcardPath))
                {
                    bytes = FileUtil.getFileData(sdcardPath + fileName);
                }
            }
            // The data directory is tried only when the external read gave null, not when it gave
            // an empty array.
            if (bytes == null)
            {
                String dataPath = PathConfig.dataUserDir;
                if (FileUtil.isExist(dataPath))
                {
                    bytes = FileUtil.getFileData(dataPath + fileName);
                }
            }
            if (bytes != null && bytes.length > 0)
            {
                String json = StringCipher.decrypt(new String(bytes));
                if (!TextUtils.isEmpty(json))
                {
                    return UserInfo.parse(json);
                }
            }
        }
        return null;
    }
}
