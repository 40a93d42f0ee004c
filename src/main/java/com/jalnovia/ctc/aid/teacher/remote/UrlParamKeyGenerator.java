package com.jalnovia.ctc.aid.teacher.remote;

/**
 * URL参数key生成器 <p>
 * @ClassName: UrlParamKeyGenerator
 */
final class UrlParamKeyGenerator implements com.b.a.a.a.b.a_2
{
	final AppInitializer owner;
	
	UrlParamKeyGenerator(AppInitializer owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final String a(String url)
	{
		return url.substring(url.lastIndexOf("=") + 1, url.length());
	}
}
