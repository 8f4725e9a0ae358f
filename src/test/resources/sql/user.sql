user.insert=insert into t_user (id, name, age, birthday) values (:id, :name, :age, :birthday )
user.byAge=select * from t_user where age = :age order by id
user.all=select * from t_user order by id
