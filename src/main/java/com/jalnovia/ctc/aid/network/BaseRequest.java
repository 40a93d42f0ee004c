/*
 * Sends form-encoded POST requests and hands the parsed result to a callback on the main thread.
 * Subclasses set the url, params and callback, then call execute. The network call and
 * dealWithDataAfterResponse run on a worker thread, or on the calling thread when that is already
 * a background thread, and deliver posts success or failure back. A serial number ties each
 * response to the send that made it, so cancel, release or a newer execute silently drops older
 * responses.
 */
package com.jalnovia.ctc.aid.network;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络请求基类：以表单POST发送参数，在工作线程里读取并解析应答，在主线程回调结果
 * <p>
 * @ClassName: BaseRequest
 */
public abstract class BaseRequest {

	/**
	 * 代码里写的服务器地址；系统属性backend.url设置后替换为该地址
	 */
	public static final String SERVER = "http://203.0.113.10:80";

	/**
	 * Daemon threads do not keep the process alive; the cached pool creates threads on demand and
	 * reuses idle ones.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "BaseRequest");
			t.setDaemon(true);
			return t;
		}
	});

	private Map<String, String> params;
	private String url;
	private BaseResponseCallback callback;

	/**
	 * 每次发送或取消加一，过期的应答不再回调
	 */
	private volatile int serial;
	private volatile boolean running;

	/**
	 * 把代码里的服务器地址换成backend.url设置的地址；未设置时原样返回
	 */
	public static String resolveUrl(String url) {
		String base = System.getProperty("backend.url");
		// Only urls that start with the built-in server prefix are rewritten: with the property
		// set, SERVER + "/x" becomes the configured base + "/x".
		if (url == null || base == null || base.length() == 0 || !url.startsWith(SERVER)) {
			return url;
		}
		return base + url.substring(SERVER.length());
	}

	protected void init() {
		params = new HashMap<String, String>();
		running = false;
	}

	protected void setParams(Map<String, String> params) {
		this.params = params;
	}

	protected void setUrl(String url) {
		this.url = url;
	}

	protected void setCallback(BaseResponseCallback callback) {
		this.callback = callback;
	}

	/**
	 * 解析应答，返回交给回调的对象；返回null表示失败
	 */
	protected abstract Object dealWithDataAfterResponse(String responseJson);

	/**
	 * 发送请求；在主线程调用时交给线程池，在工作线程调用时就地执行
	 */
	public void execute() {
		// Fields are captured before the work starts, so later setUrl, setParams or setCallback
		// calls do not affect this send.
		final String target = url;
		final Map<String, String> form = params;
		final BaseResponseCallback cb = callback;
		final int id = ++serial;
		running = true;
		Runnable work = new Runnable() {
			@Override
			public void run() {
				Object result = null;
				String error = null;
				try {
					String body = post(target, form);
					// A response for a superseded send is not parsed; it ends with a null result,
					// which deliver then drops.
					if (id == serial) {
						result = dealWithDataAfterResponse(body);
					}
					if (result == null) {
						error = "no result";
					}
				} catch (Exception e) {
					error = e.toString();
				}
				deliver(id, cb, result, error);
			}
		};
		// Off the main thread, the request runs synchronously, and execute returns only after the
		// response has been read and parsed.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			EXECUTOR.execute(work);
		} else {
			work.run();
		}
	}

	private void deliver(final int id, final BaseResponseCallback cb, final Object result, final String error) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Checked on the main thread when the post runs, so a cancel between the network
				// call and delivery still suppresses the callback. In that case running stays as
				// cancel left it.
				if (id != serial) {
					return;
				}
				running = false;
				if (cb == null) {
					return;
				}
				if (result != null) {
					cb.onSuccess(result);
				} else {
					cb.onFailure(error);
				}
			}
		});
	}

	/**
	 * 以application/x-www-form-urlencoded POST参数（地址经resolveUrl），返回应答正文
	 */
	public static String post(String target, Map<String, String> form) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (form != null) {
			for (Map.Entry<String, String> e : form.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Keys and values are UTF-8 percent-encoded, and a null value is sent as an empty
				// string.
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(resolveUrl(target)).openConnection();
		try {
			// 10 s to connect and 30 s per read before a timeout exception reaches execute's
			// catch.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(sb.toString().getBytes("UTF-8"));
			out.close();
			return readBody(conn);
		} finally {
			// The connection is released whether reading succeeded or threw.
			conn.disconnect();
		}
	}

	/**
	 * 读取应答正文；HTTP状态不是2xx时抛出异常
	 */
	public static String readBody(HttpURLConnection conn) throws Exception {
		int code = conn.getResponseCode();
		if (code < 200 || code >= 300) {
			throw new java.io.IOException("HTTP " + code);
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) != -1) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * 取消：之后到达的应答不再回调
	 */
	public void cancel() {
		// Bumping the serial makes every outstanding send stale.
		serial++;
		running = false;
	}

	/**
	 * 取消并释放回调
	 */
	public void release() {
		cancel();
		callback = null;
	}
}
