package b.d.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.concurrent.Executor;

/**
 * Stand-in under the obfuscated name MyApplication uses: hands on to universal-image-loader's
 * ImageLoaderConfiguration, built by the real builder from the fields of b_2.
 */
public class d {

	public final ImageLoaderConfiguration configuration;

	public d(b_2 builder, Object unused) {
		ImageLoaderConfiguration.Builder real = new ImageLoaderConfiguration.Builder(builder.a)
				.threadPoolSize(builder.k).threadPriority(builder.l).tasksProcessingOrder(builder.n)
				.taskExecutor(builder.g).taskExecutorForCachedImages(builder.h)
				.memoryCache(builder.r).diskCache(builder.s).imageDownloader(builder.u)
				.imageDecoder(builder.v).defaultDisplayImageOptions(builder.w.options);
		if (builder.x) {
			real.writeDebugLogs();
		}
		configuration = real.build();
	}

	/**
	 * The configuration's builder; defaults as the real builder's.
	 */
	public static class b_2 {
		public Context a;
		public Executor g;
		public Executor h;
		public boolean i;
		public boolean j;
		public int k = 3;
		public int l = 3;
		public boolean m;
		public QueueProcessingType n = QueueProcessingType.FIFO;
		public int o;
		public long p;
		public int q;
		public MemoryCache r;
		public b.d.a.a.a.a_2 s;
		public b.d.a.a.a.c.a_2 t;
		public ImageDownloader u;
		public ImageDecoder v;
		public b.d.a.b.b_2 w;
		public boolean x;

		public b_2(Context context) {
			a = context.getApplicationContext();
		}
	}
}
