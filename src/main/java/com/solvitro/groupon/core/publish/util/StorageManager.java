/*
 * Lazily created singleton that fixes the app's storage root and offers file helpers under it. The
 * private constructor sets the static rootDir and stickerDir, so getInstance must run before the
 * static path getters, which otherwise concatenate onto null. The root is a folder on external
 * storage when it is mounted, else the app cache directory. Helpers cover recursive size,
 * directory creation, sticker paths derived from MD5, photo listing, text reads and writes,
 * copying asset trees onto disk, and recursive deletion.
 */
package com.solvitro.groupon.core.publish.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.core.publish.TextChecker;
import com.solvitro.groupon.core.publish.model.PhotoItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class StorageManager {
    private static String rootDir;
    private static String stickerDir;
    private static volatile StorageManager instance;

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads once assigned.
     */
    public static StorageManager getInstance() {
        if (instance == null) {
            synchronized (StorageManager.class) {
                if (instance == null) {
                    instance = new StorageManager();
                }
            }
        }
        return instance;
    }

    private StorageManager() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            rootDir = new StringBuilder()
                            .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                            .append("/solvitro_customer/")
                            .toString();
        } else {
            rootDir = ZzApp.getInstance().getCacheDir().getAbsolutePath();
        }

        stickerDir = new StringBuilder().append(rootDir).append("/STICKER/").toString();
    }

    private static File getFile(String path) {
        return new File(rootDir + path);
    }

    /**
     * Returns whole kilobytes, truncating: a 1500-byte file gives 1. Subdirectory results come
     * back in KB and are multiplied by 1024 before summing with file byte lengths, then the total
     * is divided once. Any exception is swallowed.
     */
    private long getSizeKb(File f) {
        long size = 0;
        try {
            if (!f.exists()) {
                size = 0;
            } else if (f.isDirectory()) {

                File[] flist = f.listFiles();
                for (int i = 0; i < flist.length; i++) {
                    if (flist[i].isDirectory()) {
                        size = size + getSizeKb(flist[i]) * 1024L;
                    } else {
                        size = size + flist[i].length();
                    }
                }
                size = size / 1024L;
            } else {
                size = f.length() / 1024L;
            }
        } catch (Exception e) {

        }

        return size;
    }

    /**
     * Creates missing parent directories first; returns false if the file already existed or
     * creation threw.
     */
    private boolean createFile(File file) {
        boolean bool = false;
        try {
            if (!file.getParentFile().exists()) {
                createDirs(file.getParentFile());
            }

            bool = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bool;
    }

    /**
     * Recurses up to the first existing ancestor, then makes each level on the way down; the
     * result is that of the last mkdir, so an existing directory gives false.
     */
    public final boolean createDirs(File dir) {
        if (!dir.getParentFile().exists()) {
            createDirs(dir.getParentFile());
        }

        return dir.mkdir();
    }

    private static String getStickerDir(int packageId) {
        return new StringBuilder().append(stickerDir).append(packageId).append("/").toString();
    }

    /**
     * The MD5 decimal string can contain '-' from negative bytes, so each is replaced with "mm":
     * "12-5" becomes "12mm5".
     */
    private static String getStickerPath(int packageId, String path) {
        path = Md5Utils.md5(path);
        path = path.replace("-", "mm");
        return new StringBuilder().append(getStickerDir(packageId)).append(path).toString();
    }

    /**
     * Returns an empty list when path is not an existing directory; files accepted by
     * PhotoFileFilter become PhotoItem entries with path and modification time, sorted by
     * PhotoItem's natural order.
     */
    public final ArrayList<PhotoItem> listPhotos(String path) {
        ArrayList photoList = new ArrayList();
        File destDir = new File(path);
        if ((destDir.exists()) && (destDir.isDirectory())) {
            File[] files = destDir.listFiles(new PhotoFileFilter(this));

            for (int i = 0; i < files.length; i++) {
                PhotoItem item = new PhotoItem(files[i].getAbsolutePath(), files[i].lastModified());
                photoList.add(item);
            }
        }
        Collections.sort(photoList);
        return photoList;
    }

    /**
     * Returns the trimmed first line when TextChecker accepts it, else an empty string; the second
     * line is read and discarded, and any Throwable yields "".
     */
    private static String readFirstLine(File f) {
        StringBuffer buffer = new StringBuffer();
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(f));

            String line = in.readLine();
            if (TextChecker.isValid(line)) {
                buffer.append(line.trim());
                in.readLine();
            }

        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        } finally {
            IoUtils.closeQuietly(in);
        }
        return buffer.toString();
    }

    /**
     * Overwrites the file with the string's default-charset bytes; true only when the write
     * finished without error.
     */
    private static boolean writeStringToFile(File f, String s) {
        FileOutputStream fos = null;
        boolean result = false;
        try {
            fos = new FileOutputStream(f);
            byte[] s_byte = s.getBytes();
            fos.write(s_byte);
            result = true;
        } catch (Throwable e) {
            e.printStackTrace();
            result = false;
        } finally {
            IoUtils.closeQuietly(fos);
        }
        return result;
    }

    /**
     * Walks an asset folder recursively; an entry whose own listing is empty is treated as a file
     * and copied to the same relative path under rootDir. Only listing errors make it return
     * false, since copyAssetToFile failures are not checked here.
     */
    private boolean copyAssetDir(Context context, String dir) {
        try {
            AssetManager assetManager = context.getAssets();
            int i = 0;

            String[] folders = assetManager.list(dir);
            for (int m = folders.length; i < m; i++) {
                String folder = dir + "/" + folders[i];

                String[] lists = assetManager.list(folder);
                if (lists.length == 0) {
                    copyAssetToFile(context, folder, new File(rootDir + "/" + folder));
                } else {
                    copyAssetDir(context, folder);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private static File getAppCacheDir() {
        return ZzApp.getInstance().getCacheDir();
    }

    private boolean copyAssetFile(Context context, String assetPath) {
        String desFilePath = rootDir + "/" + assetPath;
        return copyAssetToFile(context, assetPath, new File(desFilePath));
    }

    /**
     * Parents are created through createFile, whose result is ignored because FileOutputStream
     * creates or truncates the file anyway. Data moves in 1 KB chunks and both streams are closed
     * in finally.
     */
    private boolean copyAssetToFile(Context context, String assetPath, File desFile) {
        InputStream input = null;

        FileOutputStream output = null;
        boolean result = true;
        try {
            input = context.getAssets().open(assetPath);
            createFile(desFile);

            output = new FileOutputStream(desFile);

            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = input.read(buffer)) > 0) {
                output.write(buffer, 0, len);
            }
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } finally {
            IoUtils.closeQuietly(input);
            IoUtils.closeQuietly(output);
        }
        return result;
    }

    /**
     * Lines are concatenated without separators; an empty asset gives "" while any failure, such
     * as a missing asset, gives null.
     */
    private static String readAssetText(String assetPath) {
        BufferedReader reader = null;
        String res = "";
        InputStream assetInput = null;
        try {
            assetInput = ZzApp.getInstance().getAssets().open(assetPath);
            reader = new BufferedReader(new InputStreamReader(assetInput));
            String nextLine = reader.readLine();
            for (; nextLine != null; nextLine = reader.readLine()) {
                res = res + nextLine;
            }
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(reader);
            IoUtils.closeQuietly(assetInput);
        }
        return res;
    }

    private void deleteStickerDir(int stickerPackgeId) {
        String stickerDir = getStickerDir(stickerPackgeId);
        File stickDir = new File(stickerDir);
        if (stickDir.exists()) {
            deleteRecursively(stickDir);
        }
    }

    /**
     * Never overwrites: fails when the source is missing or the target exists, otherwise returns
     * the result of File.renameTo.
     */
    private static boolean renameFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);

        if ((!oldFile.exists()) || (newFile.exists())) {
            return false;
        }

        return oldFile.renameTo(newFile);
    }

    /**
     * Depth-first: children are removed before their directory because File.delete fails on a
     * non-empty directory. A path that is neither file nor directory, such as a missing one, is
     * left alone.
     */
    private void deleteRecursively(File dir) {
        if (dir.isFile()) {
            dir.delete();
        } else if (dir.isDirectory()) {

            File[] files = dir.listFiles();
            if ((files == null) || (files.length == 0)) {
                dir.delete();
            } else {
                for (int i = 0, n = files.length; i < n; i++) {
                    deleteRecursively(files[i]);
                }
                dir.delete();
            }
        }
    }

    /**
     * Does nothing when the source is missing; otherwise overwrites newPath, printing the running
     * byte count after each chunk. Errors are logged and not returned.
     */
    private static void copyFile(String oldPath, String newPath) {
        int bytesum = 0;
        int byteread = 0;
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            File oldFile = new File(oldPath);
            if (oldFile.exists()) {
                inStream = new FileInputStream(oldPath);
                fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];

                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread;
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(inStream);
            IoUtils.closeQuietly(fs);
        }
    }

    /**
     * Names are appended directly to rootDir with no separator added here.
     */
    public static String getStickerSavedDir() {
        return rootDir + "ZzStickerSaved";
    }

    public static String getStickerRootDir() {
        return rootDir + "ZzSticker";
    }

    public static String getVideoPictureDir() {
        return rootDir + "ZzVideoPicture";
    }

    public static String getVideoSavedDir() {
        return rootDir + "ZzVideoSaved";
    }

    public static String getNetVideoDir() {
        return rootDir + "NetVideo";
    }

    public static String getCrashDir() {
        return rootDir + "ZzCrash";
    }

    /**
     * Independent of rootDir: always the camera folder on external storage.
     */
    public static String getCameraDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
    }
}
