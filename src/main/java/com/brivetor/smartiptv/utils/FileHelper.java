/*
 * Creates, lists, checks, writes and reads files and folders in three places: the shared external
 * storage root, the app's external files directory, and the app's private internal storage. Path
 * helpers join a base directory and the caller's names with "/", so callers pass relative names
 * with no leading slash. Save, Read, SaveToApp, ReadToApp and the toast in SavaToSD use the
 * context field, so they need the one-argument constructor. The App directory helpers take their
 * own Context argument instead. Writes encode and reads decode with the platform default charset.
 */
package com.brivetor.smartiptv.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHelper {
    /**
     * Set only by the one-argument constructor.
     */
    private Context context;

    public FileHelper() {
    }

    public FileHelper(Context context) {
        this.context = context;
    }

    /**
     * Also creates any missing ancestors of parent/extra; returns true when the folder already
     * exists, otherwise whatever mkdirs reports.
     */
    public boolean CreatePublicDir(String parent, String extra) {
        boolean result = true;
        File destination = new File(Environment.getExternalStorageDirectory() + "/" + parent + "/" + extra);
        if (!destination.exists()) {
            result = destination.mkdirs();
        }
        return result;
    }

    public String[] ReadPublicDir(String parent) {
        File destination = new File(Environment.getExternalStorageDirectory() + "/" + parent);
        // File.list returns null, not an empty array, when the path is missing or is not a
        // directory, so callers must check for null.
        return destination.list();
    }

    /**
     * True only for an existing directory; a regular file or a missing path gives false.
     */
    public Boolean IsExistsPublicDir(String FileName) {
        Boolean result = false;
        File destination = new File(Environment.getExternalStorageDirectory() + "/" + FileName);
        if (destination.isFile()) {
            result = false;
        } else if (destination.isDirectory()) {
            result = destination.exists();
        }
        return result;
    }

    /**
     * True only for an existing regular file; a directory or a missing path gives false.
     */
    public Boolean IsExistsPublicFile(String FileName) {
        Boolean result = false;
        File destination = new File(Environment.getExternalStorageDirectory() + "/" + FileName);
        if (destination.isDirectory()) {
            result = false;
        } else if (destination.isFile()) {
            result = destination.exists();
        }
        return result;
    }

    /**
     * Same as CreatePublicDir but rooted at getExternalFilesDir(null), e.g. Dir "logos" becomes
     * that directory plus "/logos".
     */
    public Boolean CreateAppDir(Context context, String Dir) {
        boolean result = true;
        File destination = new File(context.getExternalFilesDir(null) + "/" + Dir);
        if (!destination.exists()) {
            result = destination.mkdirs();
        }
        return result;
    }

    /**
     * Returns null when the folder is missing or is not a directory.
     */
    public String[] ReadAppDir(Context context, String Dir) {
        File destination = new File(context.getExternalFilesDir(null) + "/" + Dir);
        return destination.list();
    }

    public Boolean IsExistsAppDir(Context context, String FileName) {
        Boolean result = false;
        File destination = new File(context.getExternalFilesDir(null) + "/" + FileName);
        if (destination.isFile()) {
            result = false;
        } else if (destination.isDirectory()) {
            result = destination.exists();
        }
        return result;
    }

    public Boolean IsExistsAppFile(Context context, String FileName) {
        Boolean result = false;
        File destination = new File(context.getExternalFilesDir(null) + "/" + FileName);
        if (destination.isDirectory()) {
            result = false;
        } else if (destination.isFile()) {
            result = destination.exists();
        }

        return result;
    }

    // 这里定义的是一个文件保存的方法，写入到文件中，所以是输出流
    public void Save(String filename, String filecontent) throws Exception {
        // 这里我们使用私有模式，创建出来的文件只能被本应用访问，还有其它的模式，可以去Context当中查看
        FileOutputStream output = context.openFileOutput(filename, Context.MODE_PRIVATE);
        // MODE_PRIVATE replaces any existing content rather than appending.
        output.write(filecontent.getBytes());
        output.close();
    }

    // 定义读取文件的方法:
    public String Read(String filename) throws IOException {
        // 打开文件输入流
        FileInputStream input = context.openFileInput(filename);
        // Copies in chunks of up to 1024 bytes until read signals end of file; a 2500-byte file
        // can take reads of 1024, 1024 and 452.
        byte[] temp = new byte[1024];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int len = 0;
        //读取文件内容:
        while ((len = input.read(temp)) > 0) {
            bytes.write(temp, 0, len);
        }
        // 关闭输入流
        input.close();
        return bytes.toString();
    }

    public void SavaToSD(String filename, String filecontent) throws Exception {
        //如果手机已插入sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Resolves the name against the canonical external storage root; an existing file is
            // overwritten, and a missing parent folder makes FileOutputStream throw, so nested
            // names need CreatePublicDir first.
            filename = Environment.getExternalStorageDirectory()
                    .getCanonicalPath()
                    + "/" + filename;
            File file = new File(filename);
            FileOutputStream output = new FileOutputStream(file);
            output.write(filecontent.getBytes());
            //关闭输出流
            output.close();
        } else {
            // Nothing is written and no exception reaches the caller; the user only sees a short
            // toast.
            Toast.makeText(context, "SD卡不存在或者不可读写",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public String ReadFromSD(String filename) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // When storage is not mounted the empty buffer is returned as "", the same result as an
        // empty file.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filename = Environment.getExternalStorageDirectory()
                    .getCanonicalPath()
                    + "/" + filename;
            //打开文件输入流
            FileInputStream inputStream = new FileInputStream(filename);

            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) > 0) {
                bytes.write(buffer, 0, len);
            }
            //关闭输入流
            inputStream.close();
        }
        return bytes.toString();
    }

    /**
     * Writes to dirname/filename under the app's external files directory; dirname must already
     * exist, e.g. through CreateAppDir. Returns null because the return type is Void.
     */
    public Void SaveToApp(String dirname, String filename, String filecontent) throws IOException {
        //如果手机已插入sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filename = context.getExternalFilesDir(null)
                    + "/" + dirname + "/" + filename;
            File file = new File(filename);
            FileOutputStream output = new FileOutputStream(file);
            output.write(filecontent.getBytes());
            //关闭输出流
            output.close();
        } else {
            Toast.makeText(context, "SD卡不存在或者不可读写",
                    Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * Missing files make the FileInputStream constructor throw FileNotFoundException; an unmounted
     * storage gives "".
     */
    public String ReadToApp(String dirname, String filename) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filename = context.getExternalFilesDir(null)
                    + "/" + dirname + "/" + filename;
            //打开文件输入流
            FileInputStream inputStream = new FileInputStream(filename);

            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) > 0) {
                bytes.write(buffer, 0, len);
            }
            //关闭输入流
            inputStream.close();
        }
        return bytes.toString();
    }

}
