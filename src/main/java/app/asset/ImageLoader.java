/*
 * Loads images from local files or URLs on worker threads, keeps them in a memory cache of soft
 * references, and hands each result to the main thread. Callers queue ImageTasks through
 * showImage, showInView, showImageFromUrl or the static display. A key that is already pending
 * goes to the waiting lists in modes 2 and 3, so it is not loaded twice. startQueue runs one
 * dispatcher thread that keeps up to three LoadThreads going. Each LoadThread caches its drawable,
 * then posts message 1 to refresh the attached adapter (mode 1) or message 2 to set the drawable
 * on the task's view (modes 2 and 3).
 */
package app.asset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.d_2;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.text.codec.ShortDecoder;

public class ImageLoader {
	/**
	 * One load request: a null url means a local file cached under resourceKey, otherwise a remote
	 * image cached under cacheKey. Each constructor fills only its own target fields.
	 */
	public class ImageTask {
		public String url = null;
		public String localPath = null;
		public String cacheKey = null;	// unique key of this resource
		public String resourceKey = null;		// used to find this resource in drawable cache
		public ImageView imageView = null;
		public View view = null;
		public Drawable drawable = null;
		public boolean fromBackground = false;
		public ImageTask(String rUrl, String cKey, ImageView iView) {
			url = rUrl;
			cacheKey = cKey;
			imageView = iView;
		}
		public ImageTask(ImageView iView, String path, String rKey) {
			imageView = iView;
			localPath = path;
			resourceKey = rKey;
		}
		public ImageTask(String rUrl, String cKey, View view, boolean background) {
			url = rUrl;
			cacheKey = cKey;
			this.view = view;
			fromBackground = background;
		}
	}
	/**
	 * Runs a single task, choosing local or remote loading by whether url is set.
	 */
	public class LoadThread extends Thread {
		private ImageTask task;
		public LoadThread(ImageTask t) { task = t; }
		@Override
		public void run() {
			if(task.url == null)		// local resource
				loadLocal(task);
			else
				loadRemote(task);
			// Matches the increment made under the same lock by the dispatcher, which frees a slot
			// for the next task.
			synchronized (ImageLoader.this) { runningCount--; }
		}
	}

	/**
	 * Shared loader created lazily in mode 2 by display; clearCache sets it back to null.
	 */
	static public ImageLoader instance = null;
	public Context context;
	/**
	 * Soft references let the garbage collector reclaim drawables, so a cache hit must still check
	 * that get() is not null.
	 */
	public HashMap<String, SoftReference<Drawable>> memoryCache = new HashMap<String, SoftReference<Drawable>>();

	/**
	 * pendingTasks and pendingKeys are parallel lists: one index refers to the same request in
	 * both, and startQueue removes both at that index.
	 */
	private ArrayList<ImageTask> pendingTasks = new ArrayList<ImageTask>();
	private ArrayList<String> pendingKeys = new ArrayList<String>();

	private ArrayList<ImageTask> waitingTasks = new ArrayList<ImageTask>();		// tasks waiting the pending tasks to download complete
	private ArrayList<String> waitingKeys = new ArrayList<String>();

	private BaseAdapter baseAdapter = null;
	private RecyclerView.Adapter recyclerAdapter = null;
	private FragmentStatePagerAdapter pagerAdapter = null;
	private int mode = 0;					// 1: refresh the adapter; 2, 3: set the drawable on the view
	/**
	 * Number of live LoadThreads; the dispatcher starts no new one while this is 3 or more.
	 */
	private volatile int runningCount = 0;
	private boolean running = false;
	/**
	 * Static, so it is taken from the first loader's context and then shared by all loaders.
	 */
	private static String cacheDir;
	private Handler mainHandler;

	public ImageLoader(Context con, BaseAdapter adapter, int mode) {
		context = con;
		baseAdapter = adapter;
		this.mode = mode;
		initHandler();
	}
	public ImageLoader(Context con, RecyclerView.Adapter adapter, int mode) {
		context = con;
		recyclerAdapter = adapter;
		this.mode = mode;
		initHandler();
	}
	public ImageLoader(Context con, FragmentStatePagerAdapter adapter, int mode) {
		context = con;
		pagerAdapter = adapter;
		this.mode = mode;
		initHandler();
	}
	public ImageLoader(Context con, int mode) {
		context = con;
		this.mode = mode;
		initHandler();
	}

	/**
	 * A live cached drawable is applied at once on the calling thread; otherwise the request is
	 * queued on the shared instance.
	 */
	static public void display(Context con, View view, String url, String cacheKey, boolean background) {
		if(instance == null)
			instance = new ImageLoader(con, 2);

		SoftReference<Drawable> ref = instance.memoryCache.get(cacheKey);
		Drawable d = ref == null ? null : ref.get();
		if(d != null) {		// cached
			if(background)
				view.setBackgroundDrawable(d);
			else {
				// With background false, a view that is not an ImageView gets nothing on a cache
				// hit.
				if(view instanceof ImageView)
					((ImageView) view).setImageDrawable(d);
			}
		}
		else {
			instance.showInView(view, url, cacheKey, background);
		}
	}

	private void pause(long milisecs) {
		try {
			Thread.sleep(milisecs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initHandler() {
		if(cacheDir == null) {
			cacheDir = context.getFilesDir().getAbsolutePath();
		}

		// Bound to the main looper, so view and adapter calls from the worker threads run on the
		// UI thread.
		mainHandler = new Handler(context.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what) {
					case 1:
						notifyAdapters();
						break;
					case 2:
						ImageTask task = (ImageTask)msg.obj;
						if(task.fromBackground) {
							// For backgrounds, imageView wins over view; for image content, view
							// is used only when imageView is null and view is an ImageView.
							if(task.imageView != null)
								task.imageView.setBackgroundDrawable(task.drawable);
							else if(task.view != null)
								task.view.setBackgroundDrawable(task.drawable);
						}
						else {
							ImageView iV = null;
							iV = task.imageView;
							if(iV == null && task.view instanceof ImageView)
								iV = (ImageView)task.view;
							if(iV != null)
								iV.setImageDrawable(task.drawable);
						}
						break;
				}
			}
		};
	}

	/**
	 * Each pass removes the first entry with this key, so duplicate waiters each get their own
	 * message: two waiters on key "a" produce two message-2 posts with the same drawable.
	 */
	private void deliverToWaiting(String resKey, Drawable d) {
		synchronized (this) {
			while (true) {
				int index = waitingKeys.indexOf(resKey);
				if (index == -1)
					break;

				ImageTask task = waitingTasks.get(index);
				waitingTasks.remove(task);
				waitingKeys.remove(resKey);
				task.drawable = d;
				sendMessage(2, task);
			}
		}
	}

	/**
	 * In mode 1 the refresh is posted only when decoding gave a bitmap; in modes 2 and 3 the
	 * drawable is always posted to the view, then to any waiters.
	 */
	private void loadLocal(ImageTask task) {
		if(mode == 1) {
			Bitmap bitmap = BitmapUtils.decodeBitmap(task.localPath);
			BitmapDrawable d = new BitmapDrawable(context.getResources(), bitmap);
			synchronized (memoryCache) { memoryCache.put(task.resourceKey, new SoftReference<Drawable>(d)); }
			if(bitmap != null)		// no need to notify if bitmap is loaded unsuccessfully
				mainHandler.sendEmptyMessage(1);
		}
		else if(mode == 2 || mode == 3) {
			Bitmap bitmap = BitmapUtils.decodeBitmap(task.localPath);
			BitmapDrawable d = new BitmapDrawable(context.getResources(), bitmap);
			synchronized (memoryCache) { memoryCache.put(task.resourceKey, new SoftReference<Drawable>(d)); }
			task.drawable = d;
			sendMessage(2, task);

			if(waitingKeys.contains(task.resourceKey))
				deliverToWaiting(task.resourceKey, d);
		}
	}

	/**
	 * Builds a local file path from the decoded format, cacheDir and the url hash. The file is
	 * downloaded again only when it is missing or older than half an hour.
	 */
	private void loadRemote(ImageTask task) {
		// The path format is decoded from keyData on every call, before the mode is checked.
		int seed = 0xd5ec ^ d_2.c("");
		String pathFormat = ShortDecoder.decode(keyData, 0x1ac16e ^ d_2.c(""), 0x1ac96b ^ d_2.c(""), seed);
		if(mode == 1) {
			task.localPath = String.format(pathFormat, cacheDir, UrlHasher.hash(task.url));
			File file = new File(task.localPath);
			long timeout = 1800000;		// 0.5h
			// Example: a file modified 40 minutes ago is 2,400,000 ms old, which exceeds
			// 1,800,000, so it is downloaded again.
			if(!file.exists() || new Date().getTime() - file.lastModified() > timeout) {
				int ret = HttpClient.downloadFile(task.url, task.localPath, false);
				// A negative download result ends the task with nothing cached or posted, and no
				// waiters served.
				if (ret < 0)
					return;
			}
			Bitmap bitmap = BitmapUtils.decodeBitmap(task.localPath);
			BitmapDrawable d = new BitmapDrawable(context.getResources(), bitmap);
			synchronized (memoryCache) { memoryCache.put(task.cacheKey, new SoftReference<Drawable>(d)); }
			if(bitmap != null)		// no need to notify if bitmap is loaded unsuccessfully
				mainHandler.sendEmptyMessage(1);
		}
		else if(mode == 2 || mode == 3) {
			task.localPath = String.format(pathFormat, cacheDir, UrlHasher.hash(task.url));
			File file = new File(task.localPath);
			long timeout = 1800000;		// 0.5h
			if(!file.exists() || new Date().getTime() - file.lastModified() > timeout) {
				int ret = HttpClient.downloadFile(task.url, task.localPath, false);
				if (ret < 0) return;
			}
			Bitmap bitmap = BitmapUtils.decodeBitmap(task.localPath);
			BitmapDrawable d = new BitmapDrawable(context.getResources(), bitmap);
			synchronized (memoryCache) { memoryCache.put(task.cacheKey, new SoftReference<Drawable>(d)); }
			task.drawable = d;
			sendMessage(2, task);

			if(waitingKeys.contains(task.cacheKey))
				deliverToWaiting(task.cacheKey, d);
		}
	}

	/**
	 * Only the first non-null adapter is refreshed; each constructor sets at most one.
	 */
	private void notifyAdapters() {
		if(baseAdapter != null)
			baseAdapter.notifyDataSetChanged();
		else if(recyclerAdapter != null)
			recyclerAdapter.notifyDataSetChanged();
		else if(pagerAdapter != null)
			pagerAdapter.notifyDataSetChanged();
	}

	/**
	 * The running flag keeps one dispatcher at a time. It polls every 300 ms while three loads are
	 * busy.
	 */
	private void startQueue() {
		if(running) return;

		running = true;
		new Thread() {
			@Override
			public void run() {
				while(pendingTasks.size() > 0) {
					if(runningCount < 3) {		// up to 3 threads
						synchronized (ImageLoader.this) {
							runningCount++;

							int qSize = pendingTasks.size();
							int index = 0;
							// Queue order is first-in-first-out unless mode is 1000; for example,
							// with three tasks queued, mode 1000 takes index 2, the newest.
							if(mode == 1000)   index = qSize - 1;
							ImageTask task = pendingTasks.get(index);
							pendingTasks.remove(index);
							pendingKeys.remove(index);

							new LoadThread(task).start();
						}
					}
					else
						pause(300);
				}
				mainHandler.sendEmptyMessage(1);    // notify reload data for the last task
				synchronized (ImageLoader.this) {
					// running is reset before the re-check, so the recursive startQueue is not cut
					// short by its own guard.
					running = false;
					if(pendingTasks.size() > 0) startQueue();	// added after the loop ended
				}
			}
		}.start();
	}

	private void sendMessage(int what, Object obj) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		mainHandler.sendMessage(msg);
	}

	/**
	 * Clears this loader's state and then the shared instance's, dropping the shared instance so
	 * the next display builds a new one.
	 */
	public void clearCache() {
		memoryCache.clear();
		pendingTasks.clear();
		pendingKeys.clear();
		waitingTasks.clear();
		waitingKeys.clear();

		if(instance != null) {
			instance.memoryCache.clear();
			instance.pendingTasks.clear();
			instance.pendingKeys.clear();
			instance.waitingTasks.clear();
			instance.waitingKeys.clear();
			instance = null;
		}
	}

	/**
	 * A null path blanks the view and queues nothing. A key already pending is dropped in mode 1
	 * and added to the waiting lists in modes 2 and 3.
	 */
	public synchronized void showImage(ImageView iView, String localPath, String resourceKey, boolean forceload) {
		if(localPath == null) {
			iView.setImageDrawable(null);
			return;
		}
		if(forceload)
			iView.setImageDrawable(null);	// 清除原来的图片
		if(pendingKeys.contains(resourceKey)) {	// resource is being downloaded
			if(mode == 2 || mode == 3) {
				waitingTasks.add(new ImageTask(iView, localPath, resourceKey));
				waitingKeys.add(resourceKey);
			}
		}
		else {
			pendingTasks.add(new ImageTask(iView, localPath, resourceKey));
			pendingKeys.add(resourceKey);
			startQueue();
		}
	}

	/**
	 * Same pending and waiting rules as showImage, keyed by cKey; setBackground decides whether
	 * the result becomes the view's background.
	 */
	public synchronized void showInView(View v, String rUrl, String cKey, boolean setBackground) {
		if(pendingKeys.contains(cKey)) {
			if(mode == 2 || mode == 3) {
				waitingTasks.add(new ImageTask(rUrl, cKey, v, setBackground));
				waitingKeys.add(cKey);
			}
		}
		else {
			pendingTasks.add(new ImageTask(rUrl, cKey, v, setBackground));
			pendingKeys.add(cKey);
			startQueue();
		}
	}

	/**
	 * Remote version of showImage: a null URL blanks the view, and the request is deduplicated by
	 * cKey.
	 */
	public synchronized void showImageFromUrl(ImageView iView, String rUrl, String cKey, boolean forceload) {
		if(rUrl == null) {
			iView.setImageDrawable(null);
			return;
		}
		if(forceload)
			iView.setImageDrawable(null);
		if(pendingKeys.contains(cKey)) {
			if(mode == 2 || mode == 3) {
				waitingTasks.add(new ImageTask(rUrl, cKey, iView));
				waitingKeys.add(cKey);
			}
		}
		else {
			pendingTasks.add(new ImageTask(rUrl, cKey, iView));
			pendingKeys.add(cKey);
			startQueue();
		}
	}

	/**
	 * Input that loadRemote passes to ShortDecoder to get the local path format.
	 */
	private static final short[] keyData = { };
}
