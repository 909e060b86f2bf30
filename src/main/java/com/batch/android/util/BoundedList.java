package com.batch.android.util;

import java.util.ArrayList;

/**
 * Ordered ArrayList with a max size (Will remove older elements automatically)
 *
 * @param <T>
 */
public class BoundedList<T> extends ArrayList<T>
{
	/*
	 * Serialization
	 */
	private static final long serialVersionUID = 1L;

	/*
	 * Members
	 */
	private final int maxSize;

	/*
	 * Cons
	 */
	public BoundedList(int maxSize)
	{
		this.maxSize = maxSize;
	}

	/*
	 * ArrayList implementation
	 */
	@Override
	public boolean add(T object)
	{
		// Drops the oldest element first: with maxSize 3, adding a, b, c, d leaves b, c, d.
		// maxSize must be at least 1.
		if (this.size() >= maxSize)
		{
			this.remove(0);
		}

		return super.add(object);
	}
}
