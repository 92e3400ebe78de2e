/*
 * Declares static Init and Render entry points whose bodies are empty.
 */
package dormerix.project_gameplay;

public class CGEngineRenderer
{
    public static void Init() {}
	public static void Render() {}
}
