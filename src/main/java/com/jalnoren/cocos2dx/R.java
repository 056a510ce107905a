package com.jalnoren.cocos2dx;

/**
 * 空的R文件，这里仅需要引用'app_name'资源，
 * 如果需要引用其他资源，请仿照此文件进行添加。
 */
public final class R
{
	private R()
	{
	}

	public static final class string
	{
		public static final int app_name	= 0x7f13006f;
		private string()
		{
		}
	}
}
