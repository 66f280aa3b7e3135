/*
 * Loads bitmaps from app assets on a background thread and caches them in memory by asset path.
 * load returns a drawable at once on a cache hit. Otherwise it queues a request, starts or
 * replaces the worker thread, and returns null, and the worker later posts the drawable to the
 * request's callback through the Handler. The queue list's lock guards both the queue and the
 * running flag. The Context is held weakly, and a request made after it is collected, for a
 * missing asset, or that fails to decode never reaches its callback.
 */
package com.mivorio.dev677622.app717010;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class BitmapLoader {
	private static final String TAG = BitmapLoader.class.getName();
	private final Handler handler;
    protected interface BitmapCache {
        public Bitmap get(String key);
        public void put(String key, Bitmap bitmap);
        public boolean contains(String key);
    }

    /**
     * Soft references let the GC clear bitmaps under memory pressure. contains() stays true after
     * clearing, so callers must also check get for null.
     */
    protected static final class MemoryCache implements BitmapCache {
        private final HashMap<String, SoftReference<Bitmap>> map;

        /**
         * Both callers check contains first, since a key that was never put has no SoftReference
         * to read.
         */
        public final synchronized Bitmap get(String key) {
            return this.map.get(key).get();
        }

        public final synchronized void put(String key, Bitmap bitmap) {
            this.map.put(key, new SoftReference<Bitmap>(bitmap));
        }

        public final synchronized boolean contains(String key) {
            return this.map.containsKey(key);
        }

        public MemoryCache() {
            this.map = new HashMap<String, SoftReference<Bitmap>>();
        }
    }
    
    final class LoadRequest {
        final String assetPath;
        final LoadCallback callback;

        public LoadRequest(String assetPath,LoadCallback callback) {
            this.assetPath = assetPath;
            this.callback = callback;
        }
    }
    
    final class LoadWorker implements Runnable {
        @Override
        public final void run() {
            // Holding the worker's lock makes a second thread running this same worker wait until
            // the previous thread has left the loop.
            synchronized (this) {
            	Context context;
            	while (true) {
                    final LoadRequest request = nextRequest();
                    if (request == null) {
                        break;
                    }
                    // An earlier request for the same path may have filled the cache since this
                    // one was queued, so the cache is checked again here.
                    if (cache.contains(request.assetPath) && cache.get(request.assetPath) != null) {
                        handler.post(new Runnable() {
                        	@Override
							public final void run() {
                                if (request.callback != null) {
                                	// The cache is read again on the handler's thread because the
                                	// soft reference may have been cleared after posting, and then
                                	// no callback is made.
                                	final Bitmap bitmap = cache.get(request.assetPath);
                                	if(bitmap!=null){
                                		request.callback.onLoaded(new BitmapDrawable(bitmap));
                                	}
                                    
                                }
                            }
                        });
                    } else {
                    	context = null;
                        if (contextRef != null) {
                            // The context is read for each request, so once it is collected the
                            // remaining requests are taken off the queue and dropped.
                            context = contextRef.get();
                        }
                        if (context != null) {
                            try {
                            	// open throws IOException for a missing asset, and the empty catch
                            	// below drops that request without a callback.
                            	final InputStream inputStream = context.getResources().getAssets().open(request.assetPath);
                            	try {
									Bitmap bitmap = BitmapDecoder.decodeSampledBitmap(inputStream);
									// When decoding gives null, nothing is cached and the callback
									// is not called.
									if (bitmap != null) {
									    cache.put(request.assetPath, bitmap);
									     final BitmapDrawable result = new BitmapDrawable(context.getResources(), bitmap);
									        handler.post(new Runnable() {
		                                        public final void run() {
		                                            if (request.callback != null) {
		                                            	request.callback.onLoaded(result);
		                                            }
		                                        }
		                                    });
									}
								} finally {
									// The stream is closed in finally, so it is released even when
									// decoding throws.
									inputStream.close();
								}
                            } catch (IOException e) {
                            } 
                        }
                    }
                }
            }
        }

        private LoadWorker() {
        }
    }
    
    public static BitmapLoader create(Context context) {
        return new BitmapLoader(new MemoryCache(), context);
    }

    public final BitmapDrawable load(final String path, LoadCallback callback) {
        if (cache.contains(path)) {
        	final Bitmap bitmap = cache.get(path);
	        if (bitmap != null) {
	        	return new BitmapDrawable(bitmap);
	        }
        }
        // Requests for the same path are not merged. Each is queued, and later ones are usually
        // served from the cache filled by the first.
        final LoadRequest request = new LoadRequest(path, callback);
        synchronized (queue) {
            queue.add(request);
	        // A Thread cannot be restarted, so a worker that has found the queue empty gets a new
	        // Thread running the same LoadWorker, which waits for the old one to finish.
	        if(thread.getState() == Thread.State.NEW){
	        	thread.start();
	        }else if (!running) {
	        	thread = new Thread(worker);
	        	thread.start();
		    }
            // The request is added and running is set under the same lock that nextRequest uses to
            // clear it. A worker that has just found the queue empty is therefore always followed
            // by a new thread.
            running = true;
        }
        // null means the drawable will come later through the callback, if at all.
        return null;
    }

    /**
     * Returns null, and marks the worker as stopping, when the queue is empty.
     */
    private LoadRequest nextRequest() {
        synchronized (queue) {
            if (queue.isEmpty()) {
                running = false;
                return null;
            }
            // Taking from the front serves requests in the order load queued them.
            return queue.remove(0);
        }
    }

    private WeakReference<Context> contextRef;
    final BitmapCache cache;
    private final LoadWorker worker;
    private final ArrayList<LoadRequest> queue;
    private Thread thread;
    /**
     * Guarded by the queue lock, this is true while a worker is expected to take more requests.
     */
    private boolean running;
    
    private BitmapLoader(BitmapCache bitmapCache, Context context) {
        // Handler() binds to the calling thread's Looper, so callbacks run on the thread that
        // called create, and that thread needs a Looper.
        this.handler = new Handler();
        this.worker = new LoadWorker();
        this.contextRef = null;
        // The thread is created but not started. The first load sees it in state NEW and starts
        // it.
        this.thread = new Thread(worker);
        this.cache = bitmapCache;
        this.queue = new ArrayList<LoadRequest>();
        this.contextRef = new WeakReference<Context>(context);
    }


    /**
     * Called on the handler's thread, and only with a drawable from a successful load.
     */
    public interface LoadCallback
    {
      void onLoaded(BitmapDrawable drawable);
    }
}
