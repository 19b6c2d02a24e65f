package unnamed;

public class UserModel {
}
