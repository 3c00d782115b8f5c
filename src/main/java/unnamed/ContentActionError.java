/*
 * A ModelError that carries its ActionsErrorType; the message is the type's name, such as
 * QUERY_ERROR.
 */
package unnamed;

import com.torvatro.shared.common.ActionsErrorType;
import com.torvatro.shared.common.ModelError;

public class ContentActionError extends ModelError
{
	private final ActionsErrorType type;

	public ContentActionError( ActionsErrorType type )
	{
		super( type.name() );
		this.type = type;
	}

	public ActionsErrorType getType()
	{
		return type;
	}
}
