/*
 * Names each disk-cache file by the text after the last = in the image URL. For example, a URL
 * ending in ?id=42 gives 42, and a URL with no = keeps its whole text.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

/**
 * URL参数key生成器 <p>
 * @ClassName: UrlParamKeyGenerator
 */
final class UrlParamKeyGenerator implements FileNameGenerator
{
	final AppInitializer owner;
	
	UrlParamKeyGenerator(AppInitializer owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final String generate(String url)
	{
		return url.substring(url.lastIndexOf("=") + 1, url.length());
	}
}
