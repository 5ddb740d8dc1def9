package os.imlive.main.data.model;

/**
 * the base model
 */
public abstract class BaseModel {
}
