/*
 * Downloads a queue of URLs into files, running at most a set number of worker threads at once and
 * reporting each result and the final total through an OnFileDownStatusListener. Callers queue
 * tasks with addTask or addTaskWithPath, each stored as a HashMap in the tasks list, then call
 * start(). start() runs a scheduler thread that marks pending tasks (-3) as in progress (-4) and
 * hands each list index to startTask, which downloads on its own thread through downloadFile.
 * downloadFile streams the body into a randomly named file under tempDir and renames it onto the
 * target only after the whole body is read. Worker threads and the scheduler share the task maps
 * and the activeTasks counter.
 */
package app.asset;

import android.net.Uri;
import android.support.constraint.d_2;

import b.a.a.b0.e_2;
import b.a.a.w.a.aa;

import com.iapp.interfaces.OnFileDownStatusListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import pl.droidsonroids.gif.o_2;

public class FileDownloader {
    /**
     * Cap on concurrent worker threads; the scheduler starts no new task while activeTasks is at
     * or above it.
     */
    private int maxTasks = 3;
    /**
     * Milliseconds passed to setConnectTimeout on every connection this class opens.
     */
    private int connectTimeout = 25000; // 链接超时
    private String tempDir;
    private String saveDir;
    /**
     * Set by start() and cleared by the scheduler once a full scan of the task list reaches the
     * end without hitting the cap; a second start() returns false while it is set.
     */
    private boolean running = false;
    /**
     * Passed as the overwrite argument of every downloadFile call made by the workers.
     */
    private boolean overwrite = false;
    /**
     * Incremented in startTask before the worker starts and decremented when the worker ends, both
     * while holding this instance's lock; the scheduler reads it without the lock to decide
     * whether to start more.
     */
    private volatile int activeTasks = 0; // 当前活动线程数

    private OnFileDownStatusListener listener;

    /**
     * Handed unchanged to every listener.resultStatus call.
     */
    public Object userData = null;
    /**
     * Handed unchanged to listener.complete when the scheduler ends.
     */
    public Object callbackData = null;

    /**
     * One map per task; a task's position in this list is the index reported to the listener, so
     * entries must not be removed or reordered while downloads run.
     */
    private ArrayList<HashMap<Object, Object>> tasks = new ArrayList<HashMap<Object, Object>>();
    /**
     * Holds only the map built by the latest addTask or addTaskWithPath call; the list keeps the
     * earlier ones.
     */
    private HashMap<Object, Object> taskParams;

    private static final short[] keyTable = { };

    // tempDir和saveDir相同
    public FileDownloader(String saveDir) {
        // Backslashes become forward slashes first, so a Windows-style path such as a\b is checked
        // as a/b.
        saveDir = saveDir.replace('\\', '/');
        if (!saveDir.endsWith(android.support.v7.view.a_2.d(keyTable, 0x1ab71e ^ d_2.c(""), 0x1aaf7d ^ d_2.c(""), 0x1ab0b0 ^ d_2.c("")))) {
            this.saveDir = saveDir + File.separator;
        } else {
            this.saveDir = saveDir;
        }
        // With this constructor, temporary files are written into the same directory as the
        // finished downloads.
        this.tempDir = this.saveDir;

        // 如果输出目录不存在，则要先创建
        FileUtils.ensureParentDirs(this.saveDir, true);
    }

    /**
     * maxTasks, connectTimeout and overwrite keep their defaults here: 3 tasks, 25000 ms and no
     * overwrite.
     */
    public FileDownloader(String tempDir, String saveDir) {
        String _sep = android.support.v4.database.a_2.b(keyTable, 0x1ac1e5 ^ d_2.c(""), 0x1ac229 ^ d_2.c(""), 0x1ac5db ^ d_2.c(""));

        tempDir = tempDir.replace('\\', '/');
        // The separator is appended only when missing, so later code can concatenate a file name
        // straight onto the directory.
        if (!tempDir.endsWith(_sep)) {
            tempDir = tempDir + File.separator;
        }

        saveDir = saveDir.replace('\\', '/');
        if (!saveDir.endsWith(_sep)) {
            saveDir = saveDir + File.separator;
        }
        this.tempDir = tempDir;
        this.saveDir = saveDir;

        // 如果输出目录不存在，则要先创建
        FileUtils.ensureParentDirs(this.tempDir, true);
        FileUtils.ensureParentDirs(this.saveDir, true);
    }

    // 所有参数都要设置
    public FileDownloader(String tempDir, String saveDir, int maxTasks, int connectTimeout, boolean overwrite) {
        String _sep = b.a.a.v.f.h.b(keyTable, 0x1aa760 ^ d_2.c(""), 0x1ac5c2 ^ d_2.c(""), 0x1aaf82 ^ d_2.c(""));

        tempDir = tempDir.replace('\\', '/');
        if (!tempDir.endsWith(_sep)) {
            this.tempDir = tempDir + File.separator;
        } else {
            this.tempDir = tempDir;
        }

        saveDir = saveDir.replace('\\', '/');
        if (!saveDir.endsWith(_sep)) {
            this.saveDir = saveDir + File.separator;
        } else {
            this.saveDir = saveDir;
        }

        // No bounds check: a maxTasks of 0 or less means the scheduler never starts a task.
        this.maxTasks = maxTasks;
        this.connectTimeout = connectTimeout;
        this.overwrite = overwrite;

        // 如果输出目录不存在，则要先创建
        FileUtils.ensureParentDirs(this.tempDir, true);
        FileUtils.ensureParentDirs(this.saveDir, true);
    }

    /**
     * @return 返回状态码，0成功，1文件已存在，-1失败，-2响应码错误
     */
    @SuppressWarnings("resource")
	int downloadFile(String URLAddress, String targetFilePath, boolean overwrite) {

        // Stays -1 unless the copy loop finishes, so any failure path that returns code reports
        // failure.
        int code = -1;

        // Input stream, output stream and connection
        InputStream  inputstream     = null;
        OutputStream outputStream    = null;
        URLConnection connection     = null;
         
        // 创建文件对象
        File targetFile = new File(targetFilePath);

        try {

            // Failures in this probe block are printed and swallowed; if a connection object was
            // already created, the method still goes on to read the body below.
            URL url = new URL(URLAddress);
            connection = url.openConnection();
            connection.setConnectTimeout(this.connectTimeout);

            // Codes outside 200..399 end the call with -2 before any file is touched; a response
            // code of -1 skips this check.
            int responseCode = ((HttpURLConnection)connection).getResponseCode();
            if (responseCode != -1) {
                if (responseCode < 200 || responseCode >= 400) {
                    ((HttpURLConnection)connection).disconnect();
                    return -2;
                }
            }

            // Without overwrite, an existing target with the same byte length as the remote
            // resource is treated as already downloaded and 1 is returned without reading the
            // body.
            if (!overwrite) {
                if (targetFile.exists()) {
                    // The length is tried from getContentLength, then a response header, then a
                    // separate request in getRemoteLength, stopping at the first result other than
                    // -1.
                    int remoteLength = connection.getContentLength();
                    if (remoteLength == -1) {
                        remoteLength = ((HttpURLConnection)connection).getContentLength();
                        if (remoteLength == -1) {
                            String headField = connection.getHeaderField(android.support.design.internal.b_2.c(keyTable, 0x1aaea4 ^ d_2.c(""), 0x1ac942 ^ d_2.c(""), 0x1abfbc ^ d_2.c("")));
                            if (headField != null) {
                                remoteLength = Integer.parseInt(headField);
                            }
                            if (remoteLength == -1) {
                                remoteLength = getRemoteLength(url);
                            }
                        }
                    }
                    // If all lookups still give -1, this comparison fails for any existing file,
                    // so the file is downloaded again.
                    if (remoteLength == targetFile.length()) {
                        ((HttpURLConnection)connection).disconnect();
                        return 1; // 文件已存在
                    }
                }
            }

            
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Null only when the URL could not be parsed or openConnection threw.
        if (connection == null) {
            return -1;
        }

        try {
            // Open a stream from connection
            inputstream = connection.getInputStream();
        } catch (IOException e2) {
            e2.printStackTrace();
            return code;
        }

        // The temporary name is tempDir, a fixed prefix, a random long (which may be negative) and
        // a fixed suffix, so concurrent workers sharing tempDir write to different files.
        String tempFileName = tempDir + aa.b(keyTable, 0x1ac8d8 ^ d_2.c(""), 0x1abe40 ^ d_2.c(""), 0x1abfe5 ^ d_2.c("")) + (new Random()).nextLong() + e_2.c(keyTable, 0x1aa72f ^ d_2.c(""), 0x1ab647 ^ d_2.c(""), 0x1aba46 ^ d_2.c(""));
        File tempFile = new File(tempFileName);
        try {
            tempFile.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
            try {
                inputstream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return -1;
        }
        try {
            // The body is copied 1024 bytes at a time until read() returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int bytesRead = 0;
            outputStream = new FileOutputStream(tempFile);

            // Read bytes to the Buffer until there is nothing more to read(-1).
            while ((bytesRead = inputstream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }

            code = 0; // 下载成功

        } catch (IOException ex) {
            // A read or write error leaves code at -1 and deletes the partial temporary file, so
            // no half-written file reaches the target path.
            ex.printStackTrace();
            try {
                tempFile.delete();
            } catch (Exception e) {
                ex.printStackTrace();
            }
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputstream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The old target is deleted first, then the finished temporary file is renamed onto it; if
        // the rename fails, the temporary file is removed and the result becomes -1.
        if (code == 0) {
            if (targetFile.exists()) {
                targetFile.delete();
            }

            try {
                if (!tempFile.renameTo(targetFile)) {
                    tempFile.delete();
                    code = -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
         
        return code;
    }

    // 为每个任务创建一个线程下载
    private void startTask(final int index) {
        // The worker reads its task map by index from the shared list, works out the target path,
        // downloads, writes the result back into the same map and notifies the listener.
        Thread t = new Thread() {
            private final short[] keyTable = { };

            @Override
            public void run() {
                HashMap<Object, Object> param = tasks.get(index);
                
                String URLAddress = (String)param.get(b.a.a.a0.a0.g.f.c(this.keyTable, 0x1aa7db ^ d_2.c(""), 0xdcf9 ^ d_2.c(""), 0xd95d ^ d_2.c("\u06df\u06df")));
                String pathKey = android.support.v4.view.animation.b_2.d(this.keyTable, 0x1ac606 ^ d_2.c(""), 0x1abacc ^ d_2.c(""), 0x1aa8de ^ d_2.c(""));
                // 已经指定了下载的保存文件名
                Object targetFilePathObj = param.get(pathKey);
                // With no path stored, the file goes into saveDir as the URL's base name plus "."
                // plus its extension, both taken from UrlHasher.
                if (targetFilePathObj == null) {
                    targetFilePathObj = saveDir + UrlHasher.baseName(URLAddress) + "." + UrlHasher.extension(URLAddress);
                } else {
                    FileUtils.ensureParentDirs((String) targetFilePathObj, false); // 确保上级目录存在
                }
                String targetFilePath = (String) targetFilePathObj;

                int code;
                // When this flag is true the download goes straight to downloadFile; otherwise an
                // existing file at the target path gives code 1 with no network request at all.
                if (param.get(fr.castorflex.android.verticalviewpager.c_2.d(this.keyTable, 0x1aab94 ^ d_2.c(""), 0xdc6b ^ d_2.c(""), 0x1acb57 ^ d_2.c("")))
                    .equals(true)) {
                    
                    // 强制覆盖
                    code = downloadFile(URLAddress, targetFilePath, overwrite);
                } else {
                    File file = new File(targetFilePath);
                    if (file.exists()) {
                        code = 1; // 文件已存在
                    } else {
                        code = downloadFile(URLAddress, targetFilePath, overwrite);
                    }
                }

                // Stores the result code (0, 1, -1 or -2) in the task map, so callers can read
                // outcomes through getTasks.
                tasks.get(index).put(android.arch.lifecycle.g.c(this.keyTable, 0x1aaf14 ^ d_2.c(""), 0x1ab265 ^ d_2.c(""), 0x1acf91 ^ d_2.c("")), code);

                // Only on success or already-existing (0 or 1) is the resolved path written back,
                // which fills in the default name for tasks queued without a path.
                if (code >= 0) {
                    tasks.get(index).put(pathKey, targetFilePathObj);
                }
                
                // Called on this worker thread, so the listener must be set before start() and
                // must handle calls from several threads at once.
                listener.resultStatus(index, code, userData);

                // Decrementing after the listener call means a task still counts as active until
                // its callback returns.
                synchronized (FileDownloader.this) {
                    activeTasks --;
                }
                
            }
        };

        t.setName(b.a.a.a0.a0.g.e_2.b(keyTable, 0x1ab6d0 ^ d_2.c(""), 0x1ab6e3 ^ d_2.c(""), 0x1aa488 ^ d_2.c("")) + t.getId());
        // The count is raised before the thread starts, so a scheduler check straight after
        // startTask already counts this task against maxTasks.
        synchronized (this) {
            activeTasks ++;
        }
        t.start();
    }

    /**
     * @return 返回文件长度，返回-1则获取失败
     */
    private int getRemoteLength(URL url) {
        // Opens a second, independent connection; returns -1 if the URL cannot be opened, neither
        // length source is present or the header is not a number.
        int remoteFileLength = -1;
        
        URLConnection connection = null;
        try {
            connection = url.openConnection();

            connection.setRequestProperty(android.support.v4.media.e.d(keyTable, 0x1aab9c ^ d_2.c(""), 0x1aaaea ^ d_2.c(""), 0x1aaed0 ^ d_2.c("")), android.arch.lifecycle.g.c(keyTable, 0x1aaba8 ^ d_2.c(""), 0x1ab333 ^ d_2.c(""), 0x1aa611 ^ d_2.c("")));
            connection.setConnectTimeout(this.connectTimeout);

            remoteFileLength = connection.getContentLength();
            if (remoteFileLength != -1) {
                return remoteFileLength; // 取回文件长度
            }

            // getContentLength() 取不到时从响应头读取
            String str = com.iapp.app.x5.d.d(keyTable, 0x1ab65b ^ d_2.c(""), 0x1aa7b5 ^ d_2.c(""), 0x1ab880 ^ d_2.c(""));
            String fl = connection.getHeaderField(str);
            if (fl != null) {
                remoteFileLength = Integer.parseInt(fl);
            }
            
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return remoteFileLength ;
    }

    /**
     * 添加下载任务
     * @param url 下载网址
     * @param taskId 任务id
     * @param value 值
     */
    public void addTask (String url, int taskId, Object value) {

        // 替换地址中的特定片段
        String pattern = fr.castorflex.android.verticalviewpager.a_2.c(keyTable, 0x1aab42 ^ d_2.c(""), 0x1abe9f ^ d_2.c(""), 0x1ac0b6 ^ d_2.c(""));
        // Every occurrence of the pattern is replaced before encoding.
        if (url.contains(pattern)) {
            url = url.replace(pattern, android.support.v4.text.d.d(keyTable, 0x1ac1ee ^ d_2.c(""), 0x1aaee4 ^ d_2.c(""), 0x1ab02f ^ d_2.c("")));
        }

        // 对中文字符转码
        // 字节长 ≠ 字符长 就有中文字符
        if (url.getBytes().length != url.length()) {
            String tmp = "";
            // 对每一个字符进行处理
            for (char c : url.toCharArray()) {
                String b = String.valueOf(c);
                if (b.getBytes().length != 1) {
                    tmp = tmp + Uri.encode(b);
                } else {
                    tmp = tmp + c;
                }
            }
            url = tmp;
        }
        
        taskParams = new HashMap<Object, Object>();
        taskParams.put(android.support.v7.view.a_2.d(keyTable, 0x1aa705 ^ d_2.c(""), 0x1aaebc ^ d_2.c(""), 0x1ab9f7 ^ d_2.c("")), url);
        taskParams.put(o_2.d(keyTable, 0x1abd8d ^ d_2.c(""), 0x1aa7f9 ^ d_2.c(""), 0x1ab544 ^ d_2.c("")), taskId);
        taskParams.put(bsh.org.objectweb.asm.c_2.b(keyTable, 0x1abe31 ^ d_2.c(""), 0x1aba25 ^ d_2.c(""), 0x1aa4e7 ^ d_2.c("")), value);
        taskParams.put(bsh.util.a_2.d(keyTable, 0xdca7 ^ d_2.c(""), 0x1ab66c ^ d_2.c(""), 0x1aa86a ^ d_2.c("")), null);
        taskParams.put(pl.droidsonroids.gif.o.d.d(keyTable, 0x1aabda ^ d_2.c(""), 0x1ac26c ^ d_2.c(""), 0x1ab372 ^ d_2.c("")), false);
        // Every new task starts at -3, the value the scheduler looks for when picking tasks to
        // start.
        taskParams.put(android.support.v4.media.b_2.c(keyTable, 0xdc82 ^ d_2.c("\u06e7\u06e7"), 0x1aab98 ^ d_2.c(""), 0x1ac757 ^ d_2.c("")), -3); // 待下载任务

        tasks.add(taskParams);
    }

    /** 
     * 添加下载任务，并指定下载文件保存路径
     * @param url 下载网址
     * @param taskId 任务id
     * @param value 值
     * @param path 保存路径
     */
    public void addTaskWithPath (String url, int taskId, Object value, String path) {

        // 替换地址中的特定片段
        String pattern = android.support.v7.view.c_2.b(keyTable, 0x1ac186 ^ d_2.c(""), 0x1aaf5e ^ d_2.c(""), 0x1ab79e ^ d_2.c(""));
        if (url.contains(pattern)) {
            url = url.replace(pattern, b.a.a.x.m.c_2.b(keyTable, 0xdb8d ^ d_2.c(""), 0x1aba45 ^ d_2.c(""), 0x1aa188 ^ d_2.c(""))); 
        }

        // 对中文字符转码
        // 字节长 ≠ 字符长 就有中文字符
        if (url.getBytes().length != url.length()) {
            String tmp = "";
            // 对每一个字符进行处理
            for (char c : url.toCharArray()) {
                String b = String.valueOf(c);
                if (b.getBytes().length != 1) {
                    tmp = tmp + Uri.encode(b);
                } else {
                    tmp = tmp + c;
                }
            }
            url = tmp;
        }

        // The parent folders of the given path are created when the task is queued, before any
        // download runs.
        FileUtils.ensureParentDirs(path, false);
        
        taskParams = new HashMap<Object, Object>();
        taskParams.put(pl.droidsonroids.gif.o.b_2.b(keyTable, 0x1ab2d7 ^ d_2.c(""), 0x1aba85 ^ d_2.c(""), 0x1abc10 ^ d_2.c("")), url);
        taskParams.put(android.support.v4.hardware.display.a_2.c(keyTable, 0x1ab662 ^ d_2.c(""), 0x1abd81 ^ d_2.c(""), 0x1aa7bf ^ d_2.c("")), taskId);
        taskParams.put(b.a.a.c0.d.g.c(keyTable, 0x1ac248 ^ d_2.c(""), 0x1aa766 ^ d_2.c(""), 0x1ab247 ^ d_2.c("")), value);
        taskParams.put(android.support.v4.internal.b_2.c(keyTable, 0x695 ^ d_2.c(""), 0x1abe94 ^ d_2.c(""), 0x1aad70 ^ d_2.c("")), path);
        taskParams.put(b.c.a.e.c(keyTable, 0x1aab47 ^ d_2.c(""), 0x1ac9e9 ^ d_2.c(""), 0xde92 ^ d_2.c("")), false);
        taskParams.put(android.support.v4.text.d.d(keyTable, 0x1abac7 ^ d_2.c(""), 0x1ab625 ^ d_2.c(""), 0x1aa6ba ^ d_2.c("")), -3); // 待下载任务

        tasks.add(taskParams);
    }

    public ArrayList<HashMap<Object, Object>> getTasks() {
        // Returns the live list, not a copy; worker threads write result codes into these maps
        // while downloads run.
        return this.tasks;
    }
    
    public void setListener(OnFileDownStatusListener l) {
        this.listener = l;
    }
    
    /**
     * Returns false without doing anything if a scheduler is already running; otherwise starts one
     * and returns true at once.
     */
    public boolean start() {
        if (running) {
            return false;
        }
        running = true;
        Thread t = new Thread() {
            private final short[] keyTable = { };

            @Override
            public void run() {
                int total = 0;
                // Once per second: if below the cap, scan all tasks and start each pending one.
                // Example with maxTasks 3 and five pending tasks: indexes 0 to 2 start, the scan
                // breaks at index 3 with finish false, and later passes start 3 and 4 as slots
                // free up.
                while (running) {
                    boolean finish = true;
                    
                    if (activeTasks < maxTasks) {
                        for (int i = 0; i < tasks.size(); i ++) {
                            // activeTasks is checked again per task because each startTask call
                            // raises it straight away.
                            if (activeTasks < maxTasks) {
                                HashMap<Object, Object> param = tasks.get(i);
                                // Marking the task -4 before starting it stops a later pass from
                                // starting it a second time.
                                if (param.get(b.a.a.x.m.d.b(this.keyTable, 0x1aaedf ^ d_2.c(""), 0x1aab22 ^ d_2.c(""), 0x1abe65 ^ d_2.c(""))).equals(-3)) {
                                    param.put(b.a.a.x.m.d.b(this.keyTable, 0x1aaedf ^ d_2.c(""), 0x1aab22 ^ d_2.c(""), 0x1abe65 ^ d_2.c("")), -4); // 下载中
                                    startTask(i);
                                    total ++;
                                }
                            } else {
                                finish = false;
                                break;
                            }
                        }
                        
                        // A scan that reaches the end of the list ends the loop, so tasks added
                        // after that are not picked up until start() is called again.
                        if (finish) {
                            running = false;
                        }
                    }
                    
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    
                }

                // 等待所有任务结束
                while (activeTasks > 0) {
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                listener.complete(total, callbackData);
            }
        };

        t.setName(b.d.a.o.d(keyTable, 0xdb60 ^ d_2.c(""), 0xdcfb ^ d_2.c(""), 0x1aa133 ^ d_2.c("")) + t.getId());
        t.start();
        
        return true;
    }
}
