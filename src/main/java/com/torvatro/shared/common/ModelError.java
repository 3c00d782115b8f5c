package com.torvatro.shared.common;

/** An error that a model reports to its listeners. */
public class ModelError extends Exception
{
	public ModelError( String message )
	{
		super( message );
	}
}
