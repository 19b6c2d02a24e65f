/*
 * Cache key for an image URL plus request headers, built from either a URL or a non-empty string.
 * Equality and hashing combine the URL's string form with the headers, while the digest uses only
 * the URL bytes. The safe URL, the hash and the digest bytes are computed on first use and then
 * kept.
 */
package unnamed;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.Preconditions;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URL;
import java.security.MessageDigest;

public class UrlCacheKey implements DigestKey  {

	@Nullable
	public final String urlString;
	@Nullable
	public final URL url;
	@Nullable
	public String safeUrl;
	@Nullable
	public URL resolvedUrl;
	@Nullable
	public volatile byte[] keyBytes;
	public int cachedHash;
	public final Headers headers;

	/**
	 * Uses Headers.NONE, so it equals a string-built key only when that key has the same text and
	 * Headers.NONE.
	 */
	public UrlCacheKey(URL url) {
		Headers headers = Headers.NONE;
		if (url == null) {
			throw new NullPointerException("Argument must not be null");
		}
		this.url = url;
		urlString = null;
		if (headers == null) {
			throw new NullPointerException("Argument must not be null");
		}
		this.headers = headers;
	}

	/**
	 * A null or empty string is rejected before the headers are checked.
	 */
	public UrlCacheKey(String url, Headers headers) {
		this.url = null;
		if (TextUtils.isEmpty(url)) {
			throw new IllegalArgumentException("Must not be null or empty");
		}
		this.urlString = url;
		if (headers == null) {
			throw new NullPointerException("Argument must not be null");
		}
		this.headers = headers;
	}

	/**
	 * Prefers the given string and falls back to the URL's toString.
	 */
	public String getUrlString() {
		String urlString = this.urlString;
		if (urlString == null) {
			URL url = this.url;
			Preconditions.checkNotNull(url);
			urlString = url.toString();
		}
		return urlString;
	}

	/**
	 * Encodes once, keeping the listed reserved characters and existing percent escapes, and
	 * stores the result. An empty stored value causes re-encoding.
	 */
	public final String getSafeUrl() {
		if(TextUtils.isEmpty(this.safeUrl)) {
			String unsafeStringUrl = this.urlString;
			if(TextUtils.isEmpty(unsafeStringUrl)) {
				URL url = this.url;
				Preconditions.checkNotNull(url);
				unsafeStringUrl = url.toString();
			}

			this.safeUrl = Uri.encode(unsafeStringUrl, "@#&=*+-_.,:!?()/~\'%;$");
		}

		return this.safeUrl;
	}

	@Override
	public boolean equals(Object o) {
		if(!(o instanceof UrlCacheKey)) {
			return false;
		} else {
			UrlCacheKey other = (UrlCacheKey)o;
			return this.getUrlString().equals(other.getUrlString()) && this.headers.equals(other.headers);
		}
	}

	@Override
	public int hashCode() {
		// With string hash h and header hash g, the key is 31·h + g. A result of 0 is simply
		// recomputed on each call.
		if(this.cachedHash == 0) {
			this.cachedHash = this.getUrlString().hashCode();
			this.cachedHash = 31 * this.cachedHash + this.headers.hashCode();
		}

		return this.cachedHash;
	}

	@Override
	public String toString() {
		return this.getUrlString();
	}

	@Override
	public void updateDigest(@NonNull MessageDigest messageDigest) {
		// Only the URL string's bytes enter the digest, so keys differing only in headers give the
		// same digest.
		if(this.keyBytes == null) {
			this.keyBytes = this.getUrlString().getBytes(UTF8);
		}

		messageDigest.update(this.keyBytes);
	}
}
